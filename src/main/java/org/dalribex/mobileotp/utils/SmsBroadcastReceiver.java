package org.dalribex.mobileotp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * Broadcast receiver that receives incoming SMS-s and passes the ones
 * from the expected sender with the expected prefix to a listener.
 */
@SuppressWarnings("Convert2Diamond")
public class SmsBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Expected sender of an SMS.
	 */
	private String expectedSender = "";

	/**
	 * Expected SMS body prefix.
	 */
	private String bodyPrefix = "";

	/**
	 * Listener for manual tasks needed after incoming SMS.
	 */
	private SmsCallback listener;


	/**
	 * Both match strings default to empty. With these, only an SMS whose sender address is empty
	 * can pass the sender check.
	 */
	public SmsBroadcastReceiver() {

		/* No implementation needed. */
	}


	/**
	 * Receiver constructor with initializing required parameters.
	 * @param expectedSender Actual sender of the expected SMS.
	 * @param bodyPrefix Expected SMS body prefix.
	 */
	public SmsBroadcastReceiver(String expectedSender, String bodyPrefix) {

		// The sender must match the originating address exactly, and the body must start with the
		// prefix.
		this.expectedSender = expectedSender;
		this.bodyPrefix = bodyPrefix;
	}


	/**
	 * set listener {@link SmsCallback} on SMS receiver.
	 */
	public void setListener(SmsCallback listener) {

		// A null listener is allowed. Matching messages are then dropped silently.
		this.listener = listener;
	}


	@Override
	public void onReceive(Context context, Intent intent) {

		// Ignores every broadcast except incoming SMS.
		if (!intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			return;
		}

		// Address of the SMS sender.
		String sender = "";
		// Body of the SMS, joined from all its parts, if any(SMS is splitted)
		@SuppressWarnings("CanBeFinal") StringBuilder smsBody = new StringBuilder();

		// On KitKat and later, the platform helper splits the intent into message parts. The
		// sender is taken from the last part.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			for (SmsMessage smsMessage : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
				sender = smsMessage.getDisplayOriginatingAddress();
				smsBody.append(smsMessage.getMessageBody());
			}
		} else {
			// Before KitKat, the parts are rebuilt from the raw "pdus" extra.
			Bundle smsBundle = intent.getExtras();
			if (smsBundle != null) {
				Object[] pdus = (Object[]) smsBundle.get("pdus");
				if (pdus == null) {
					Log.e("SmsBroadcastReceiver", "SmsBundle had no pdus key");
					return;
				}
				SmsMessage[] messages = new SmsMessage[pdus.length];
				for (int i = 0;i < messages.length;i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					smsBody.append(messages[i].getMessageBody());
				}
				// The sender is read from the first part, after all bodies are joined in order.
				sender = messages[0].getOriginatingAddress();
			}
		}


		// Check if the expected SMS sender is right.
		if (!sender.equals(expectedSender)) {
			return;
		}


		// Check if the expected SMS body prefix is right.
		String sms = smsBody.toString();
		// The prefix check runs on the joined body, so a prefix split across parts still matches.
		if (!sms.startsWith(bodyPrefix)) {
			return;
		}

		if (listener != null) {
			listener.onSmsReceived(sms);
		}
	}

	/**
	 * Interface which defines an SMS callback to be used on UI to retrieve data from
	 * received SMS.
	 */
	public interface SmsCallback {

		void onSmsReceived(String sms);
	}
}
