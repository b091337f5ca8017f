package org.dalribex.mobileotp.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;
import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity;
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J2: the phone form asks the server for a code; the code screen checks the typed pin against it. */
public class PhoneActivationTest extends AppTestBase {

    @Test
    public void phoneFormLeadsToCodeScreenWhoseRightCodeOpensPersonalData() {
        PreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "first_lunch", true);
        ActivationInitActivity form = Robolectric.buildActivity(ActivationInitActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        form.findViewById(R.id.btnGetCode).performClick();
        waitFor(() -> snackbar(form, R.string.enter_your_phone_number));

        type(form, R.id.edtNationalCode, "0912 123 4567");
        form.findViewById(R.id.btnGetCode).performClick();
        ReceiveCodeActivity codeScreen = next(form, ReceiveCodeActivity.class);
        String code = server.activationCode("989121234567");

        enterPin(codeScreen, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> snackbar(codeScreen, R.string.entered_code_is_incorrect));

        enterPin(codeScreen, code);
        next(codeScreen, EnterPersonalDataActivity.class);
    }

    /** The countdown ends in the resend link; resend takes the server's new code, which the bank's SMS fills in. */
    @Test
    public void countdownEndsInResendWhoseNewCodeTheSmsFillsIn() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            PreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "first_lunch", true);
            ActivationInitActivity form = Robolectric.buildActivity(ActivationInitActivity.class).setup().get();
            shadowOf(form).getNextStartedActivity();
            type(form, R.id.edtNationalCode, "9121234567");
            form.findViewById(R.id.btnGetCode).performClick();
            ReceiveCodeActivity codeScreen = next(form, ReceiveCodeActivity.class);
            View resend = codeScreen.findViewById(R.id.resendCode);

            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            waitFor(() -> resend.getVisibility() == View.INVISIBLE);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitFor(() -> resend.getVisibility() == View.VISIBLE);
            codeScreen.findViewById(R.id.txtResendCode).performClick();
            waitFor(() -> snackbar(codeScreen, R.string.resend_activation_code));

            Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
            sms.putExtra("pdus", new Object[] {pdu("5550100000", "*موسسه نمونه*\nکد: " + server.activationCode("989121234567"))});
            sms.putExtra("format", "3gpp");
            RuntimeEnvironment.getApplication().sendBroadcast(sms);
            next(codeScreen, EnterPersonalDataActivity.class);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** An SMS-DELIVER PDU from the sender with the body in UCS-2. */
    private static byte[] pdu(String sender, String body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0, 4, (byte) sender.length(), (byte) 0x81});
        for (int i = 0; i < sender.length(); i += 2) {
            out.write((sender.charAt(i + 1) - '0') << 4 | (sender.charAt(i) - '0'));
        }
        out.write(new byte[] {0, 8, 0x52, 0x10, 0x01, 0x21, 0x43, 0x65, 0});
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(text.length);
        out.write(text);
        return out.toByteArray();
    }

    private static void enterPin(Activity activity, String pin) {
        Pinview pinview = activity.findViewById(R.id.pinview);
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) pinview.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }

    /** Whether a snackbar with the given text shows on the activity's window. */
    static boolean snackbar(Activity activity, int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean find(View view, String text) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
