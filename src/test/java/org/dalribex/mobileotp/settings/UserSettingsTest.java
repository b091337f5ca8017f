package org.dalribex.mobileotp.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.junit.Test;

/** J13-J15: change password, change user name and delete account from the user-settings rows. */
public class UserSettingsTest extends AppTestBase {

    @Test
    public void changePasswordChecksTheCurrentOneThenOnlyTheNewOneLogsIn() {
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        // A name mistyped on the delete screen leaves the logged-in user the one whose password changes.
        userSettingsRow(main, 2);
        type(main, R.id.edtUserName, "nobody");
        type(main, R.id.edtPassword, "secret1");
        main.findViewById(R.id.btnDelete).performClick();
        // A name that does not match is refused and nothing is deleted.
        waitFor(() -> snackbar(main, R.string.wrong_user_name));

        // The rules popup must close with its screen before that screen is used again.
        rulesPopupLeavesWithTheScreen(main, 1);
        userSettingsRow(main, 1);
        // The new password and its confirmation are typed once and kept for the retry below.
        type(main, R.id.edtCurrentPassword, "wrong12");
        type(main, R.id.edtNewPassword, "newpass2");
        type(main, R.id.edtConfirmPassword, "newpass2");
        main.findViewById(R.id.btnChangePasswordButton).performClick();
        waitFor(() -> snackbar(main, R.string.wrong_current_pass));
        type(main, R.id.edtCurrentPassword, "secret1");
        main.findViewById(R.id.btnChangePasswordButton).performClick();
        waitFor(() -> snackbar(main, R.string.succesful_pass_changed));
        backToLogin(main);
        // After the change the old password is refused.
        refused("alice", "secret1");
        login("alice", "newpass2");
    }

    @Test
    public void changeUserNameLetsTheNewNameLogIn() {
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        rulesPopupLeavesWithTheScreen(main, 0);
        changeUserName(main, "bob", "secret1");
        backToLogin(main);

        // A tab tapped before the two seconds end closes the screen: the app stays, logged in.
        MainActivity again = login("bob", "secret1");
        changeUserName(again, "carol", "secret1");
        tab(again, R.id.passGeneratorFragment);
        // Three seconds pass the two-second wait, and still no LoginActivity is started.
        idle(3_000);
        assertNull(shadowOf(again).getNextStartedActivity());
        // The rename was kept even though the login screen never opened.
        login("carol", "secret1");
    }

    @Test
    public void deleteAccountChecksThePasswordThenRemovesTheUser() {
        createUser("alice", "secret1");
        MainActivity main = login("alice", "secret1");
        userSettingsRow(main, 2);
        type(main, R.id.edtUserName, "alice");
        type(main, R.id.edtPassword, "wrong12");
        main.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> snackbar(main, R.string.wrong_pass));

        type(main, R.id.edtPassword, "secret1");
        main.findViewById(R.id.btnDelete).performClick();
        next(main, LoginActivity.class);
        // The user row is removed.
        assertNull(userRow("CID"));
        // The deleted account can no longer log in.
        refused("alice", "secret1");
    }

    /** Renames the logged-in user on the change-user-name screen and waits for its success snackbar. */
    private static void changeUserName(MainActivity main, String newName, String password) {
        userSettingsRow(main, 0);
        type(main, R.id.edtFavoriteUsername, newName);
        type(main, R.id.edtPassword, password);
        main.findViewById(R.id.btnChangeUserName).performClick();
        waitFor(() -> snackbar(main, R.string.user_name_changed));
    }

    /** Opens the row's screen and its rules popup; the back icon (which keeps the screen's fragment) takes the popup away too. */
    private static void rulesPopupLeavesWithTheScreen(MainActivity main, int row) {
        userSettingsRow(main, row);
        main.findViewById(R.id.info).performClick();
        // The message view exists only while the rules popup shows.
        assertNotNull(main.findViewById(R.id.message));
        main.findViewById(R.id.back).performClick();
        idle(1_000);
        assertNull(main.findViewById(R.id.message));
    }

    /** The success snackbar stays two seconds, then the screen opens LoginActivity. */
    private static void backToLogin(MainActivity main) {
        // Three seconds cover the two-second snackbar.
        idle(3_000);
        next(main, LoginActivity.class);
    }

    private static void refused(String userName, String password) {
        // The login must fail with the incorrect-credentials snackbar.
        LoginActivity login = tryLogin(userName, password);
        waitFor(() -> snackbar(login, R.string.user_or_password_is_incorrect));
    }
}
