/*
 * Covers password login, fingerprint login and the MainActivity session through the shared
 * helpers. createUser makes a local user, tryLogin stays on LoginActivity, login returns
 * MainActivity, and userRow reads columns of the stored user row, so the wrong-password count and
 * the ban time are checked directly. Fingerprint availability is switched on the shadow
 * BiometricManager, and a successful prompt is simulated with ShadowBiometricPrompt. The session
 * test takes over the Rx clock to move the inactivity timer without real waiting.
 */
package org.dalribex.mobileotp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.fragment.userSetting.EasyLoginFragment;
import org.dalribex.mobileotp.fragment.userSetting.UserSettingFragment;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** J7 log in, J8 fingerprint login, J18 the session in MainActivity. */
public class LoginTest extends AppTestBase {

    /** J7: a wrong password is counted on the user row, a login clears the count, the third wrong one bans. */
    @Test
    public void wrongPasswordsAreCountedAndBanRightOneLogsIn() {
        createUser("alice", "secret1");
        LoginActivity login = tryLogin("alice", "wrong12");
        waitFor(() -> snackbar(login, R.string.user_or_password_is_incorrect));
        // The count is kept as text in the user row, so it is compared as "1".
        assertEquals("1", wrongPasses());

        // The right password resets the count to "0" before the ban sequence starts from one wrong
        // try.
        login("alice", "secret1");
        assertEquals("0", wrongPasses());

        LoginActivity banned = tryLogin("alice", "wrong12");
        // Each press resubmits the same wrong credentials; waiting for each count keeps the
        // presses from overlapping.
        waitFor(() -> wrongPasses().equals("1"));
        banned.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> wrongPasses().equals("2"));
        banned.findViewById(R.id.btnLogin).performClick();
        String banTitle = banned.getString(R.string.error_wrongPassword_title);
        waitFor(() -> banTitle.equals(dialogText(R.id.title)));
        assertEquals("3", wrongPasses());
        // 3,000,000 ms is 50 minutes, so the ban must reach more than 50 minutes past now.
        assertTrue(Long.parseLong(userRow("banUntil")[0]) > System.currentTimeMillis() + 3_000_000L);
        // During the ban even the right password is refused, and not counted.
        ShadowDialog.getLatestDialog().dismiss();
        LoginActivity refused = tryLogin("alice", "secret1");
        waitFor(() -> banTitle.equals(dialogText(R.id.title)));
        assertNull(shadowOf(refused).getNextStartedActivity());
        // The refused right password leaves the count at "3": tries during a ban are not counted.
        assertEquals("3", wrongPasses());
    }

    /** J8: EasyLoginFragment turns fingerprint login on, LoginActivity offers it and logs in, the settings row turns it off. */
    @Test
    public void fingerprintLoginOnOfferedUsedAndOff() {
        // Shadow.extract gives the Robolectric shadow, on which the hardware answer to
        // canAuthenticate can be set.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        // With fingerprint login off, settings row 3 opens EasyLoginFragment, which asks for the
        // password before turning it on.
        userSettingsRow(main, 3);
        waitFor(() -> shown(main) instanceof EasyLoginFragment);
        type(main, R.id.editTxtPassword, "secret1");
        main.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> shown(main) instanceof UserSettingFragment);
        assertTrue(fingerprintState());

        biometrics.setCanAuthenticate(false);
        // Even with the setting on, the button is hidden when the hardware cannot authenticate.
        assertFalse(fingerprintOffered());
        biometrics.setCanAuthenticate(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnFingerPrint).getVisibility());
        // No button is pressed: the prompt that the login screen opened on start is answered as
        // successful.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        MainActivity again = next(login, MainActivity.class);

        // Once fingerprint login is on, the same row shows a confirmation dialog instead, and its
        // ok button turns it off.
        RecyclerView settings = userSettingsRow(again, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(fingerprintState());
        // The row's state label updates to the deactive text after the preference flips.
        waitFor(() -> ((TextView) settings.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.State)).getText()
                .toString().equals(again.getString(R.string.deactive)));
        assertFalse(fingerprintOffered());
    }

    /**
     * J18: the session ends after 10 minutes in LoginActivity with the timeout dialog; back twice returns there.
     * (The bottom navigation of J18 is what every other MainActivity test opens its screen with: AppTestBase.tab.)
     */
    @Test
    public void sessionTimeoutAndBackTwice() {
        createUser("alice", "secret1");
        TestScheduler clock = rxClock();
        MainActivity main = login("alice", "secret1");

        clock.advanceTimeBy(9, TimeUnit.MINUTES);
        // Runs whatever the nine minutes queued, so the null check below is not early.
        waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        LoginActivity login = next(main, LoginActivity.class);
        waitFor(() -> login.getString(R.string.error_timeout_title).equals(dialogText(R.id.title)));

        // Back twice (the toolbar's exit icon, then the system back) returns to LoginActivity.
        main.findViewById(R.id.back).performClick();
        // The first back is the toolbar's exit icon and starts nothing; only the system back at
        // 351 leaves.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String wrongPasses() {
        // Takes the first column of the row read by name.
        return userRow("wrongPassCount")[0];
    }

    private static boolean fingerprintOffered() {
        // A new LoginActivity on each call, so the button reflects the current hardware state and
        // setting.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login.findViewById(R.id.btnFingerPrint).getVisibility() == View.VISIBLE;
    }

    private static boolean fingerprintState() {
        // Defaults to false when the preference was never written.
        return PreferenceHelper.get(RuntimeEnvironment.getApplication(), "fingerprint_state", false);
    }
}
