package org.dalribex.mobileotp.activation;

import static org.dalribex.mobileotp.activation.PhoneActivationTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity;
import org.dalribex.mobileotp.activity.activityActivation.ShowInfoActivity;
import org.dalribex.mobileotp.dialog.CalendarDialog;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J3: the customer's data by national code and birth date, or by universal id; J4: confirming it. */
public class PersonalDataTest extends AppTestBase {

    private static String text(ShowInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void iranianCodeWithBirthDateOpensShowInfoAndBadChecksumWarns() {
        EnterPersonalDataActivity form = Robolectric.buildActivity(EnterPersonalDataActivity.class).setup().get();
        type(form, R.id.edtNationalCode, "4523187607");
        waitFor(() -> snackbar(form, R.string.enter_correct_national_code));

        type(form, R.id.edtNationalCode, "4523187606");
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        int[] date = {1365, 7, 14};
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) calendar.datePicker.getChildAt(i)).setValue(date[i]);
        }
        calendar.okButton.performClick();
        form.findViewById(R.id.btnSendPersonalData).performClick();

        ShowInfoActivity info = next(form, ShowInfoActivity.class);
        assertTrue(text(info, R.id.txtName).endsWith("علی رضایی"));
        assertTrue(text(info, R.id.txtBirthDate).endsWith("1365/07/14"));
    }

    @Test
    public void universalIdOpensShowInfoOfTheForeignCustomer() {
        EnterPersonalDataActivity form = Robolectric.buildActivity(EnterPersonalDataActivity.class).setup().get();
        form.findViewById(R.id.txtUserNationality).performClick();
        type(form, R.id.edtInternationalID, "87654321");
        form.findViewById(R.id.btnSendPersonalData).performClick();

        ShowInfoActivity info = next(form, ShowInfoActivity.class);
        assertTrue(text(info, R.id.txtBirthDate).endsWith("John Smith"));
        assertTrue(text(info, R.id.txtNationalCode).endsWith("87654321"));
    }

    /** J4, reached with the data J3 shows and the mobile number J2 verified ("phone_number"). */
    @Test
    public void confirmOpensNewUserAndTheServersRefusalShowsTheError() {
        ShowInfoActivity refused = showInfo("989357654321");
        refused.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refused.isFinishing());

        ShowInfoActivity info = showInfo("989121234567");
        info.findViewById(R.id.btnConfirm).performClick();
        next(info, NewUserActivity.class);
        assertTrue(info.isFinishing());
        assertEquals(Long.valueOf(10234567), server.confirmedCid("test-device"));
    }

    private static ShowInfoActivity showInfo(String verifiedMobile) {
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "phone_number", verifiedMobile);
        return Robolectric.buildActivity(ShowInfoActivity.class, ShowInfoActivity.Companion.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), "iranian_user", "10234567", "علی رضایی", "13650714",
                "4523187606", "محمد")).setup().get();
    }
}
