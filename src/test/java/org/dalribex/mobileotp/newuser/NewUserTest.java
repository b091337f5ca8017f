/*
 * Runs token activation and local-user creation in NewUserActivity against the shared server,
 * checking what the app writes to preferences and to the local user row. activate(...) submits the
 * bank form, pref reads raw preference values, and snackbarsAfter captures the snackbars one
 * action produces. The tests cover success with a server clock offset, a refused activation
 * password and an empty CID, a lost connection then recovery, and the account form's rules before
 * one user row is written, encoded with Cliper.
 */
package org.dalribex.mobileotp.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.URI;
import java.util.List;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.dialog.LoadingDialog;
import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragment;
import org.dalribex.mobileotp.fragment.newUser.SetBankInfoFragment;
import org.dalribex.mobileotp.network.Cliper;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.dalribex.mobileotp.utils.PreferenceStore;
import org.dalribex.mobileotp.utils.helpers.MessageHelpersKt;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BankServer;

/** J5 (activate the token) and J6 (create the local user), run from NewUserActivity against the stand-in server. */
public class NewUserTest extends AppTestBase {

    private static String pref(String key) {
        // Returns null for a key never written, as the refused activation at 445 relies on.
        return PreferenceStore.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Runs the user's action, returns the texts of the snackbars then shown, and lets them time out. */
    private static List<String> snackbarsAfter(Activity activity, Runnable action) {
        action.run();
        // Runs the work the action queued, so its snackbars exist when read.
        idle(0);
        List<String> texts = snackbars(activity);
        // Lets the snackbars time out so that the next capture does not count them again.
        idle(5_000);
        return texts;
    }

    @Test
    public void activationStoresSeedAndServerClockOffsetThenAsksForTheAccountAndBackReturns() {
        // The server clock runs one hour, 3,600,000 ms, ahead of the device.
        server.setClockOffset(3_600_000);
        NewUserActivity activity = activate(CID, ACTIVATION_PASSWORD).get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is up while the request is pending and is hidden once the account
        // form shows at 428.
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        waitFor(() -> shown(activity) instanceof SetAccountInfoFragment);
        assertFalse(loading.isShowing());
        assertEquals(server.seed(SERIAL), pref("seed_raw"));
        // TotpGenerator adds delta to the device clock: server time minus device time.
        assertEquals(3_600_000, Long.parseLong(pref("delta_raw")), 5_000);
        // The username field is prefilled with the CID.
        assertEquals(CID, text(activity, R.id.edtFavoriteUsername));
        activity.findViewById(R.id.back).performClick();
        idle(0);
        assertTrue(shown(activity) instanceof SetBankInfoFragment);
    }

    @Test
    public void wrongActivationPasswordAndEmptyCidStayOnBankInfo() {
        NewUserActivity activity = activate(CID, "000000").get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertEquals(activity.getString(R.string.error_in_dialog), dialogText(R.id.title));
        assertTrue(dialogText(R.id.message).startsWith(activity.getString(R.string.an_error)));
        assertTrue(shown(activity) instanceof SetBankInfoFragment);
        assertNull(pref("seed_raw"));

        // With the CID cleared, pressing done on the password keyboard submits the form and yields
        // exactly one snackbar.
        type(activity, R.id.edtCId, "");
        assertEquals(List.of(activity.getString(R.string.enter_your_cid)), snackbarsAfter(activity,
                () -> ((TextView) activity.findViewById(R.id.edtActivationPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE)));
    }

    @Test
    public void lostConnectionShowsItsSnackbarAndBackDoesNotAgain() {
        // Keeps the port so that the restarted server answers at the same address the app uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        NewUserActivity activity = activate(CID, ACTIVATION_PASSWORD).get();
        waitFor(() -> snackbar(activity, R.string.connection_error));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The server answers again: back from the account form shows the bank form alone.
        server = BankServer.start(port);
        // Lets the connection snackbar time out before the retry, so it cannot show up in the
        // check at 467.
        idle(5_000);
        activity.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> shown(activity) instanceof SetAccountInfoFragment);
        activity.findViewById(R.id.back).performClick();
        idle(0);
        assertEquals(List.of(), snackbars(activity));
    }

    @Test
    public void accountRulesThenOneUserRowAndLogin() {
        Application app = RuntimeEnvironment.getApplication();
        NewUserActivity activity = activate(CID, ACTIVATION_PASSWORD).get();
        waitFor(() -> shown(activity) instanceof SetAccountInfoFragment);

        // Focusing the password field shows the password rule as a tooltip popup.
        activity.findViewById(R.id.edtFavoritePassword).requestFocus();
        PopupWindow tooltip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals(activity.getString(R.string.change_pass_rull), ((TextView) tooltip.getContentView()).getText().toString());

        Runnable submit = () -> activity.findViewById(R.id.btnSubmit).performClick();
        type(activity, R.id.edtFavoriteUsername, "Sara90");
        // "123456" fails the password rule; "pass123" at 486 passes it but no longer matches the
        // confirmation.
        type(activity, R.id.edtFavoritePassword, "123456");
        type(activity, R.id.edtConfirmFavoritePassword, "123456");
        assertEquals(List.of(activity.getString(R.string.enter_correct_password)), snackbarsAfter(activity, submit));
        type(activity, R.id.edtFavoritePassword, "pass123");
        assertEquals(List.of(activity.getString(R.string.password_and_confirm_not_similar)), snackbarsAfter(activity, submit));

        type(activity, R.id.edtConfirmFavoritePassword, "pass123");
        submit.run();
        next(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(MessageHelpersKt.encodePassword("pass123"), pref("hashed_pass_raw"));
        // With "first_lunch" set, the launcher goes to login next time, as StartTest checks.
        assertTrue(PreferenceHelper.PreferenceStore.getBoolean(app, "first_lunch", false));

        Cliper cliper = new Cliper();
        // Several columns can be asked for in one comma-separated string and come back in that
        // order.
        String[] row = userRow("UserHash, CID, Serial, Seed, Delta");
        // The username is stored lower-cased: "Sara90" becomes "sara90".
        assertEquals("sara90", cliper.decodeLocal(row[0], app));
        assertEquals(CID, cliper.decodeLocal(row[1], app));
        assertEquals(SERIAL, cliper.decodeLocal(row[2], app));
        assertEquals(server.seed(SERIAL), cliper.decodeLocal(row[3], app));
        // Delta is stored unencoded and equals the preference value.
        assertEquals(Long.parseLong(pref("delta_raw")), Long.parseLong(row[4]));
    }
}
