package org.dalribex.mobileotp.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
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
import org.dalribex.mobileotp.utils.helpers.MessageHelpersKtKt;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J5 (activate the token) and J6 (create the local user), run from NewUserActivity against the stand-in server. */
public class NewUserTest extends AppTestBase {

    private static NewUserActivity bankInfo(String cid, String activationPassword) {
        NewUserActivity activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        type(activity, R.id.edtCId, cid);
        type(activity, R.id.edtSerialNumber, SERIAL);
        type(activity, R.id.edtActivationPassword, activationPassword);
        activity.findViewById(R.id.btnConfirm).performClick();
        return activity;
    }

    private static String pref(String key) {
        return PreferenceStore.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Runs the user's action, returns the texts of the snackbars then shown, and lets them time out. */
    private static List<String> snackbarsAfter(Activity activity, Runnable action) {
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = snackbars(activity.getWindow().getDecorView(), new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return texts;
    }

    private static List<String> snackbars(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            snackbars(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    @Test
    public void activationStoresSeedAndServerClockOffsetThenAsksForTheAccountAndBackReturns() {
        server.setClockOffset(3_600_000);
        try {
            NewUserActivity activity = bankInfo(CID, ACTIVATION_PASSWORD);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            waitFor(() -> shown(activity) instanceof SetAccountInfoFragment);
            assertFalse(loading.isShowing());
            assertEquals(server.seed(SERIAL), pref("seed_raw"));
            // TotpGenerator adds delta to the device clock: server time minus device time.
            assertEquals(3_600_000, Long.parseLong(pref("delta_raw")), 5_000);
            assertEquals(CID, ((TextView) activity.findViewById(R.id.edtFavoriteUsername)).getText().toString());
            activity.findViewById(R.id.back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(activity) instanceof SetBankInfoFragment);
        } finally {
            server.setClockOffset(0);
        }
    }

    @Test
    public void wrongActivationPasswordAndEmptyCidStayOnBankInfo() {
        NewUserActivity activity = bankInfo(CID, "000000");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ErrorDialog error = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.error_in_dialog), error.titleView.getText().toString());
        assertTrue(error.messageView.getText().toString().startsWith(activity.getString(R.string.an_error)));
        assertTrue(shown(activity) instanceof SetBankInfoFragment);
        assertNull(pref("seed_raw"));

        type(activity, R.id.edtCId, "");
        assertEquals(List.of(activity.getString(R.string.enter_your_cid)), snackbarsAfter(activity,
                () -> ((TextView) activity.findViewById(R.id.edtActivationPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE)));
    }

    @Test
    public void lostConnectionShowsItsSnackbar() throws Exception {
        String url = System.getProperty("otp.base.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("otp.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            NewUserActivity activity = bankInfo(CID, ACTIVATION_PASSWORD);
            String lost = activity.getString(R.string.connection_error);
            waitFor(() -> snackbars(activity.getWindow().getDecorView(), new ArrayList<>()).contains(lost));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("otp.base.url", url);
        }
    }

    @Test
    public void accountRulesThenOneUserRowAndLogin() {
        Application app = RuntimeEnvironment.getApplication();
        NewUserActivity activity = bankInfo(CID, ACTIVATION_PASSWORD);
        waitFor(() -> shown(activity) instanceof SetAccountInfoFragment);

        activity.findViewById(R.id.edtFavoritePassword).requestFocus();
        PopupWindow tooltip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals(activity.getString(R.string.change_pass_rull), ((TextView) tooltip.getContentView()).getText().toString());

        Runnable submit = () -> activity.findViewById(R.id.btnSubmit).performClick();
        type(activity, R.id.edtFavoriteUsername, "Sara90");
        type(activity, R.id.edtFavoritePassword, "123456");
        type(activity, R.id.edtConfirmFavoritePassword, "123456");
        assertEquals(List.of(activity.getString(R.string.enter_correct_password)), snackbarsAfter(activity, submit));
        type(activity, R.id.edtFavoritePassword, "pass123");
        assertEquals(List.of(activity.getString(R.string.password_and_confirm_not_similar)), snackbarsAfter(activity, submit));

        type(activity, R.id.edtConfirmFavoritePassword, "pass123");
        submit.run();
        next(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(MessageHelpersKtKt.encodePassword("pass123"), pref("hashed_pass_raw"));
        assertTrue(PreferenceHelper.PreferenceStore.getBoolean(app, "first_lunch", false));

        Cliper cliper = new Cliper();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("otp.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT UserHash, CID, Serial, Seed, Delta FROM registered_users", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("sara90", cliper.decodeLocal(row.getString(0), app));
            assertEquals(CID, cliper.decodeLocal(row.getString(1), app));
            assertEquals(SERIAL, cliper.decodeLocal(row.getString(2), app));
            assertEquals(server.seed(SERIAL), cliper.decodeLocal(row.getString(3), app));
            assertEquals(Long.parseLong(pref("delta_raw")), row.getLong(4));
        }
    }
}
