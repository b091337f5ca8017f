package org.dalribex.mobileotp.otp;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.dalribex.mobileotp.AppTestBase;
import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.activity.MainActivity;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the OTP and token-setting tests: a logged-in user, the clock, settings rows, the user row. */
abstract class OtpScreens extends AppTestBase {

    MainActivity main;
    long loginTime;

    /** Material's SnackbarManager lives per process: a snackbar an earlier test left showing would hold ours back. */
    @Before
    public void forgetEarlierSnackbars() throws Exception {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Activates the token while the server clock runs offsetMs ahead of the device, then logs in. */
    void start(long offsetMs) {
        server.setClockOffset(offsetMs);
        createUser("otpuser", "pass1234");
        server.setClockOffset(0);
        loginTime = System.currentTimeMillis();
        main = login("otpuser", "pass1234");
    }

    /** Moves the looper clock on by ms, running what falls due. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    void open(int menuItem) {
        ((BottomNavigationView) main.findViewById(R.id.mainBottomNavigation)).setSelectedItemId(menuItem);
        idle(1_000);
    }

    /** Taps a row of the settings grid: 0 information, 1 sync, 2 disable. */
    void settingsRow(int position) {
        open(R.id.passGeneratorSettingFragment);
        RecyclerView rows = main.findViewById(R.id.recyclerViewOTPSetting);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1_000);
    }

    /** The Delta column of the stored user row, or null when there is none. */
    static Long storedDelta() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("otp.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT Delta FROM registered_users", null)) {
            return row.moveToNext() ? row.getLong(0) : null;
        }
    }

    static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Whether a view under root shows the text (a snackbar's, for instance). */
    static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
