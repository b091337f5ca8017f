package org.dalribex.mobileotp.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.fragment.passGeneratorSetting.DisableAccountFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J12: disabling the token (a class of its own: the stand-in server keeps the serial disabled). */
public class DisableTokenTest extends OtpScreens {

    @Test
    public void passwordRulesComeFirstThenTheServerDisablesTheSerialAndTheUserIsRemoved() {
        start(0);
        settingsRow(2);
        assertTrue(shown(main) instanceof DisableAccountFragment);
        View decor = main.getWindow().getDecorView();
        type(main, R.id.editTxtUserName, "otpuser");
        type(main, R.id.editTxtPassword, "password");
        main.findViewById(R.id.confirmDisableAccount).performClick();
        idle(100);
        assertTrue(showsText(decor, main.getString(R.string.enter_correct_password)));
        assertFalse(server.isDisabled(SERIAL));

        type(main, R.id.editTxtPassword, "pass1234");
        main.findViewById(R.id.confirmDisableAccount).performClick();
        waitFor(() -> server.isDisabled(SERIAL) && storedDelta() == null);
        assertEquals(main.getString(R.string.succesful_delete_account), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        idle(2_500);
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }
}
