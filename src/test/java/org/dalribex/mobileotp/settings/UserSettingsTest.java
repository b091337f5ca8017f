package org.dalribex.mobileotp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J13-J15: change password, change user name and delete account from the user-settings rows. */
public class UserSettingsTest extends AppTestBase {

    @Test
    public void changePasswordChecksTheCurrentOneThenOnlyTheNewOneLogsIn() {
        MainActivity main = loggedIn();
        // A name mistyped on the delete screen leaves the logged-in user the one whose password changes.
        row(main, 2);
        type(main, R.id.edtUserName, "nobody");
        type(main, R.id.edtPassword, "secret1");
        main.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> shows(main, R.string.wrong_user_name));

        row(main, 1);
        type(main, R.id.edtCurrentPassword, "wrong12");
        type(main, R.id.edtNewPassword, "newpass2");
        type(main, R.id.edtConfirmPassword, "newpass2");
        main.findViewById(R.id.btnChangePasswordButton).performClick();
        waitFor(() -> shows(main, R.string.wrong_current_pass));
        type(main, R.id.edtCurrentPassword, "secret1");
        main.findViewById(R.id.btnChangePasswordButton).performClick();
        waitFor(() -> shows(main, R.string.succesful_pass_changed));
        backToLogin(main);
        LoginActivity login = tryLogin("alice", "secret1");
        waitFor(() -> shows(login, R.string.user_or_password_is_incorrect));
        login("alice", "newpass2");
    }

    @Test
    public void changeUserNameLetsTheNewNameLogIn() {
        MainActivity main = loggedIn();
        row(main, 0);
        type(main, R.id.edtFavoriteUsername, "bob");
        type(main, R.id.edtPassword, "secret1");
        main.findViewById(R.id.btnChangeUserName).performClick();
        waitFor(() -> shows(main, R.string.user_name_changed));
        backToLogin(main);
        login("bob", "secret1");
    }

    @Test
    public void deleteAccountChecksThePasswordThenRemovesTheUser() {
        MainActivity main = loggedIn();
        row(main, 2);
        type(main, R.id.edtUserName, "alice");
        type(main, R.id.edtPassword, "wrong12");
        main.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> shows(main, R.string.wrong_pass));

        type(main, R.id.edtPassword, "secret1");
        main.findViewById(R.id.btnDelete).performClick();
        next(main, LoginActivity.class);
        assertEquals(0, userRows());
        LoginActivity login = tryLogin("alice", "secret1");
        waitFor(() -> shows(login, R.string.user_or_password_is_incorrect));
    }

    /**
     * Creates "alice"/"secret1" as createUser does, but destroys NewUserActivity once it finishes, as
     * Android does (Robolectric keeps it, and its view model would add the user again once the row is
     * renamed or removed); then logs in.
     */
    private static MainActivity loggedIn() {
        ActivityController<NewUserActivity> setup = Robolectric.buildActivity(NewUserActivity.class).setup();
        NewUserActivity newUser = setup.get();
        type(newUser, R.id.edtCId, CID);
        type(newUser, R.id.edtSerialNumber, SERIAL);
        type(newUser, R.id.edtActivationPassword, ACTIVATION_PASSWORD);
        newUser.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> shown(newUser) instanceof SetAccountInfoFragment);
        type(newUser, R.id.edtFavoriteUsername, "alice");
        type(newUser, R.id.edtFavoritePassword, "secret1");
        type(newUser, R.id.edtConfirmFavoritePassword, "secret1");
        newUser.findViewById(R.id.btnSubmit).performClick();
        waitFor(newUser::isFinishing);
        setup.pause().stop().destroy();
        shadowOf(newUser).getNextStartedActivity();

        return login("alice", "secret1");
    }

    /** Opens the user-settings tab and taps the row (0 user name, 1 password, 2 delete). */
    private static void row(MainActivity main, int row) {
        main.findViewById(R.id.userSettingFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = main.findViewById(R.id.mainRecyclerView);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The success snackbar stays two seconds, then the screen opens LoginActivity. */
    private static void backToLogin(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(main, LoginActivity.class);
    }

    private static LoginActivity tryLogin(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtUsername, userName);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static int userRows() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("otp.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM registered_users", null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    /** Whether a TextView of the activity's window shows the string. */
    static boolean shows(Activity activity, int text) {
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
