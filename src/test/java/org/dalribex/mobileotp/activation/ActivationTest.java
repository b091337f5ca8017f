/*
 * Drives the activation screens in turn. The phone form requests a code and opens
 * ReceiveCodeActivity. The right pin, typed or filled in from an incoming SMS, opens
 * EnterPersonalDataActivity. Valid personal data opens ShowInfoActivity, and confirming there
 * opens NewUserActivity. Expected values come from the shared server, which keys activation codes
 * by the number in the form 989121234567, whether it was typed as "0912 123 4567" or "9121234567".
 * Private helpers build each screen, type into it, set the pin and calendar widgets and build an
 * SMS PDU, so each test reads as the user's own steps.
 */
package org.dalribex.mobileotp.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.goodiebag.pinview.Pinview;

import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;
import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity;
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity;
import org.dalribex.mobileotp.activity.activityActivation.ShowInfoActivity;
import org.dalribex.mobileotp.dialog.CalendarDialog;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J2: the phone form asks the server for a code; the code screen checks the typed pin against it. J3: the customer's
 * data by national code and birth date, or by universal id. J4: confirming it.
 */
public class ActivationTest extends AppTestBase {

    @Test
    public void phoneFormLeadsToCodeScreenWhoseRightCodeOpensPersonalData() {
        ActivationInitActivity form = phoneForm();
        // Both permissions granted: Android 10 and later still refuse the IMEI to an app without privileged rights.
        shadowOf(form.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // Calls the permission callback directly with request code 101 and both grants, as the
        // system would after the user answered the dialog.
        form.onRequestPermissionsResult(101, new String[] {Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("0", PreferenceHelper.getString(form, "imei"));
        // The number field is still empty here, so the click only warns and opens no screen.
        form.findViewById(R.id.btnGetCode).performClick();
        waitFor(() -> snackbar(form, R.string.enter_your_phone_number));

        ReceiveCodeActivity codeScreen = requestCode(form, "0912 123 4567");
        String code = server.activationCode("989121234567");
        // The wrong pin is picked to differ from the server's code for certain: "1111" when the
        // code is "0000", otherwise "0000".
        enterPin(codeScreen, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> snackbar(codeScreen, R.string.entered_code_is_incorrect));

        enterPin(codeScreen, code);
        next(codeScreen, EnterPersonalDataActivity.class);

        // Asked again, the form opens the code screen of the new code, not of the last answer.
        ReceiveCodeActivity again = requestCode(form, "0912 123 4567");
        enterPin(again, server.activationCode("989121234567"));
        next(again, EnterPersonalDataActivity.class);
    }

    /** The countdown ends in the resend link; resend takes the server's new code, which the bank's SMS fills in. */
    @Test
    public void countdownEndsInResendWhoseNewCodeTheSmsFillsIn() throws Exception {
        // From here the countdown moves only when this scheduler is advanced, so the 59 s and 60 s
        // checks below are exact, not timing-dependent.
        TestScheduler clock = rxClock();
        ReceiveCodeActivity codeScreen = requestCode(phoneForm(), "9121234567");
        View resend = codeScreen.findViewById(R.id.resendCode);

        // At 59 s the resend link is still hidden; the one more second at 110 is what shows it.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        waitFor(() -> resend.getVisibility() == View.INVISIBLE);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> resend.getVisibility() == View.VISIBLE);
        codeScreen.findViewById(R.id.txtResendCode).performClick();
        waitFor(() -> snackbar(codeScreen, R.string.resend_activation_code));

        // Builds the broadcast the way the platform delivers an SMS: an array of raw PDUs under
        // "pdus" and the PDU format under "format".
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu("5550100000", "*موسسه نمونه*\nکد: " + server.activationCode("989121234567"))});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // No pin is typed: the screen moves on only because the broadcast's code was taken up and
        // accepted.
        next(codeScreen, EnterPersonalDataActivity.class);
    }

    @Test
    public void iranianCodeWithBirthDateOpensShowInfoAndBadChecksumWarns() {
        EnterPersonalDataActivity form = Robolectric.buildActivity(EnterPersonalDataActivity.class).setup().get();
        // The two national codes differ only in their last, checksum digit; the warning appears on
        // typing, before any send.
        type(form, R.id.edtNationalCode, "4523187607");
        waitFor(() -> snackbar(form, R.string.enter_correct_national_code));

        type(form, R.id.edtNationalCode, "4523187606");
        // A valid code opens the calendar by itself, so pickBirthDate finds it as the latest
        // dialog. The 15th is a date the server rejects for this code.
        pickBirthDate(1365, 7, 15);
        form.findViewById(R.id.btnSendPersonalData).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Sent again, the answer is handled once: no stale error, one show-info screen.
        form.findViewById(R.id.txtYear).performClick();
        pickBirthDate(1365, 7, 14);
        form.findViewById(R.id.btnSendPersonalData).performClick();
        // Checked right after the click, before any wait, so an error dialog here could only be
        // the earlier answer shown again.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ShowInfoActivity info = next(form, ShowInfoActivity.class);
        // A null here proves the one answer started no second ShowInfoActivity.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(text(info, R.id.txtName).endsWith("علی رضایی"));
        // The month picked as 7 is shown zero-padded as "07".
        assertTrue(text(info, R.id.txtBirthDate).endsWith("1365/07/14"));
    }

    @Test
    public void universalIdOpensShowInfoOfTheForeignCustomer() {
        EnterPersonalDataActivity form = Robolectric.buildActivity(EnterPersonalDataActivity.class).setup().get();
        // Switching the nationality brings in the universal-id field that the next step types
        // into.
        form.findViewById(R.id.txtUserNationality).performClick();
        type(form, R.id.edtInternationalID, "87654320");
        form.findViewById(R.id.btnSendPersonalData).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.edtInternationalID, "87654321");
        form.findViewById(R.id.btnSendPersonalData).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ShowInfoActivity info = next(form, ShowInfoActivity.class);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(text(info, R.id.txtBirthDate).endsWith("John Smith"));
        assertTrue(text(info, R.id.txtNationalCode).endsWith("87654321"));
    }

    /** J4, reached with the data J3 shows and the mobile number J2 verified ("phone_number"). */
    @Test
    public void confirmOpensNewUserAndTheServersRefusalShowsTheError() {
        // The stored mobile is the only input that differs from the accepted case at 177, so the
        // server's refusal rests on that number.
        ShowInfoActivity refused = showInfo("989357654321");
        refused.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refused.isFinishing());
        // Tapped again, the refusal comes once more: not the last answer at once.
        ShadowDialog.getLatestDialog().dismiss();
        refused.findViewById(R.id.btnConfirm).performClick();
        // As at 138, checked before waiting, so the second tap must send a new request rather than
        // show the old error at once.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);

        ShowInfoActivity info = showInfo("989121234567");
        info.findViewById(R.id.btnConfirm).performClick();
        next(info, NewUserActivity.class);
        assertTrue(info.isFinishing());
        // The server records the confirmed customer id under the device id "test-device".
        assertEquals(Long.valueOf(CID), server.confirmedCid("test-device"));
    }

    /** Sets the calendar the form shows to the date and confirms it. */
    private static void pickBirthDate(int... date) {
        // Requires the calendar to be the latest dialog and still showing; the cast fails
        // otherwise.
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        // The date picker's first three children are taken as year, month and day, so date needs
        // at least three values in that order.
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) calendar.datePicker.getChildAt(i)).setValue(date[i]);
        }
        calendar.okButton.performClick();
    }

    /** The phone form: it stays open (behind the LoginActivity it routes to) only once a user exists. */
    private static ActivationInitActivity phoneForm() {
        PreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "first_lunch", true);
        ActivationInitActivity form = Robolectric.buildActivity(ActivationInitActivity.class).setup().get();
        // Takes the LoginActivity intent off the queue so that the next next() call finds
        // ReceiveCodeActivity.
        shadowOf(form).getNextStartedActivity();
        return form;
    }

    private static ReceiveCodeActivity requestCode(ActivationInitActivity form, String phone) {
        // The phone form reuses the edtNationalCode id for its phone field.
        type(form, R.id.edtNationalCode, phone);
        form.findViewById(R.id.btnGetCode).performClick();
        return next(form, ReceiveCodeActivity.class);
    }

    private static void enterPin(ReceiveCodeActivity codeScreen, String pin) {
        Pinview pinview = codeScreen.findViewById(R.id.pinview);
        // One digit goes into each EditText child of the Pinview; nothing is submitted afterwards,
        // because filling the boxes is what the screen reacts to.
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) pinview.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }

    /** An SMS-DELIVER PDU from the sender with the body in UCS-2. */
    private static byte[] pdu(String sender, String body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The sender length is the count of digits, not bytes.
        out.write(new byte[] {0, 4, (byte) sender.length(), (byte) 0x81});
        // Steps over digit pairs and reads charAt(i + 1), so the sender needs an even number of
        // digits; "5550100000" has ten.
        for (int i = 0; i < sender.length(); i += 2) {
            // Packs each digit pair into one byte with the second digit in the high nibble: "55"
            // becomes 0x55 and "01" becomes 0x10.
            out.write((sender.charAt(i + 1) - '0') << 4 | (sender.charAt(i) - '0'));
        }
        out.write(new byte[] {0, 8, 0x52, 0x10, 0x01, 0x21, 0x43, 0x65, 0});
        // UCS-2 is written as UTF-16BE, two bytes per character of the body.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // write(int) keeps only the low byte, so the body must encode to at most 255 bytes, which
        // is 127 characters.
        out.write(text.length);
        out.write(text);
        return out.toByteArray();
    }

    private static ShowInfoActivity showInfo(String verifiedMobile) {
        // Stored before the screen is built, because the refusal depends on this verified number
        // and not on the details in the intent.
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "phone_number", verifiedMobile);
        return Robolectric.buildActivity(ShowInfoActivity.class, ShowInfoActivity.Companion.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), "iranian_user", CID, "علی رضایی", "13650714",
                "4523187606", "محمد")).setup().get();
    }
}
