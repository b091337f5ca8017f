package org.dalribex.mobileotp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.fragment.help.HelpFragment;
import org.dalribex.mobileotp.fragment.userSetting.EasyLoginFragment;
import org.dalribex.mobileotp.fragment.userSetting.UserSettingFragment;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** J7 log in, J8 fingerprint login, J18 the session in MainActivity. */
public class LoginTest extends AppTestBase {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** J7: a wrong password is counted on the user row, a login clears the count, the third wrong one bans. */
    @Test
    public void wrongPasswordsAreCountedAndBanRightOneLogsIn() {
        createUser("alice", "secret1");
        LoginActivity login = attempt("alice", "wrong12");
        waitFor(() -> shows(login, R.string.user_or_password_is_incorrect));
        assertEquals(1, userRow()[0]);

        login("alice", "secret1");
        assertEquals(0, userRow()[0]);

        LoginActivity banned = attempt("alice", "wrong12");
        waitFor(() -> userRow()[0] == 1);
        banned.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> userRow()[0] == 2);
        banned.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> dialogShows(R.string.error_wrongPassword_title));
        assertEquals(3, userRow()[0]);
        assertTrue(userRow()[1] > System.currentTimeMillis() + 3_000_000L);
        // During the ban even the right password is refused, and not counted.
        ShadowDialog.getLatestDialog().dismiss();
        LoginActivity refused = attempt("alice", "secret1");
        waitFor(() -> dialogShows(R.string.error_wrongPassword_title));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals(3, userRow()[0]);
    }

    /** J8: EasyLoginFragment turns fingerprint login on, LoginActivity offers it and logs in, the settings row turns it off. */
    @Test
    public void fingerprintLoginOnOfferedUsedAndOff() {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        RecyclerView rows = openUserSettings(main);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> shown(main) instanceof EasyLoginFragment);
        type(main, R.id.editTxtPassword, "secret1");
        main.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> shown(main) instanceof UserSettingFragment);
        assertTrue(fingerprintState());

        biometrics.setCanAuthenticate(false);
        assertFalse(fingerprintOffered());
        biometrics.setCanAuthenticate(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnFingerPrint).getVisibility());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        MainActivity again = next(login, MainActivity.class);

        RecyclerView settings = openUserSettings(again);
        settings.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(fingerprintState());
        waitFor(() -> ((TextView) settings.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.State)).getText()
                .toString().equals(again.getString(R.string.deactive)));
        assertFalse(fingerprintOffered());
    }

    /** J18: a bottom-navigation item opens its screen; the session ends after 10 minutes in LoginActivity with the timeout dialog. */
    @Test
    public void bottomNavigationAndSessionTimeout() {
        createUser("alice", "secret1");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = login("alice", "secret1");
        main.findViewById(R.id.helpFragment).performClick();
        waitFor(() -> shown(main) instanceof HelpFragment);

        clock.advanceTimeBy(9, TimeUnit.MINUTES);
        waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        next(main, LoginActivity.class);
        waitFor(() -> dialogShows(R.string.error_timeout_title));

        // Back twice (the toolbar's exit icon, then the system back) returns to LoginActivity.
        main.findViewById(R.id.back).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static LoginActivity attempt(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtUsername, userName);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static RecyclerView openUserSettings(MainActivity main) {
        main.findViewById(R.id.userSettingFragment).performClick();
        waitFor(() -> shown(main) instanceof UserSettingFragment);
        RecyclerView rows = main.findViewById(R.id.mainRecyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(3) != null);
        return rows;
    }

    private static boolean fingerprintOffered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login.findViewById(R.id.btnFingerPrint).getVisibility() == View.VISIBLE;
    }

    private static boolean fingerprintState() {
        return PreferenceHelper.get(RuntimeEnvironment.getApplication(), "fingerprint_state", false);
    }

    /** The only user row's wrongPassCount and banUntil. */
    private static long[] userRow() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("otp.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT wrongPassCount, banUntil FROM registered_users", null)) {
            assertTrue(c.moveToFirst());
            return new long[] {c.getLong(0), c.getLong(1)};
        } finally {
            db.close();
        }
    }

    private static boolean shows(Activity activity, int text) {
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean dialogShows(int text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(text));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
