package org.dalribex.mobileotp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BankServer;

/**
 * Runs the app under Robolectric against the stand-in bank server: each test method gets its own server, the
 * app's base-URL setting points at it, and the device gets an ANDROID_ID as a real one has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The first customer of the stand-in server's data file. */
    protected static final String CID = "10234567";
    protected static final String SERIAL = "500012345678";
    protected static final String ACTIVATION_PASSWORD = "482916";

    protected BankServer server;

    @Before
    public void startServerAndDevice() throws Exception {
        server = BankServer.start(0);
        // Set before any activity is built, so the app reaches this test's server.
        System.setProperty("otp.base.url", server.baseUrl());
        // The same ANDROID_ID is later used to query the server, as in
        // server.confirmedCid("test-device").
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
        // Material's SnackbarManager lives per process: a snackbar an earlier test left showing would hold ours back.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        // Undoes rxClock's handler, so the next test gets RxJava's own computation scheduler.
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until the condition holds (network answers come back on it), or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time because network answers come from real threads. The
        // looper runs once even when the condition already holds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives background threads time to post their answers to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the test fails.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
        fail("condition not met within 10 s");
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    protected static void idle(long ms) {
        // Delayed posts due within ms run; later ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Puts RxJava's computation timers (countdowns, the session timer) on a clock the test advances. */
    protected static TestScheduler rxClock() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request gets this same clock until stopServer resets the
        // plugins.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return clock;
    }

    /** Starts NewUserActivity and sends the bank data of J5 (CID, the server's SERIAL, activation password). */
    protected static ActivityController<NewUserActivity> activate(String cid, String activationPassword) {
        ActivityController<NewUserActivity> controller = Robolectric.buildActivity(NewUserActivity.class).setup();
        NewUserActivity newUser = controller.get();
        type(newUser, R.id.edtCId, cid);
        type(newUser, R.id.edtSerialNumber, SERIAL);
        type(newUser, R.id.edtActivationPassword, activationPassword);
        // The answer arrives asynchronously. Callers wait for its effect.
        newUser.findViewById(R.id.btnConfirm).performClick();
        return controller;
    }

    /** Activates the token and creates the local user the way a new user does (J5, J6); returns LoginActivity. */
    protected static LoginActivity createUser(String userName, String password) {
        ActivityController<NewUserActivity> controller = activate(CID, ACTIVATION_PASSWORD);
        NewUserActivity newUser = controller.get();
        // The account form appears only after the server accepts the activation data.
        waitFor(() -> shown(newUser) instanceof SetAccountInfoFragment);
        type(newUser, R.id.edtFavoriteUsername, userName);
        type(newUser, R.id.edtFavoritePassword, password);
        type(newUser, R.id.edtConfirmFavoritePassword, password);
        newUser.findViewById(R.id.btnSubmit).performClick();
        LoginActivity login = next(newUser, LoginActivity.class);
        // NewUserActivity finished; destroy it as the system does, so its view model stops watching the user table.
        controller.pause().stop().destroy();
        return login;
    }

    /** Opens LoginActivity and taps login with the user name and password; returns it. */
    protected static LoginActivity tryLogin(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtUsername, userName);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Logs in from LoginActivity (J7); returns MainActivity. */
    protected static MainActivity login(String userName, String password) {
        return next(tryLogin(userName, password), MainActivity.class);
    }

    /** Waits until the activity starts the given activity, and starts it with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // An array, because the lambda can only capture an effectively final variable. Each poll
        // consumes one started intent.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails if the activity started anything else first.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Built with the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment the activity's navigation host shows. */
    protected static Fragment shown(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // Null until the navigation host exists. Its child manager's primary fragment is the
        // current destination.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps MainActivity's bottom-navigation item (its menu id) and lets the screen open. */
    protected static void tab(MainActivity main, int item) {
        main.findViewById(item).performClick();
        // One second of looper time lets fragment transitions finish.
        idle(1_000);
    }

    /** Taps a row of the user-settings tab: 0 user name, 1 password, 2 delete, 3 fingerprint; returns the list. */
    protected static RecyclerView userSettingsRow(MainActivity main, int position) {
        return tapRow(main, R.id.userSettingFragment, R.id.mainRecyclerView, position);
    }

    /** Taps a row of the token-settings tab: 0 information, 1 sync, 2 disable. */
    protected static void tokenSettingsRow(MainActivity main, int position) {
        tapRow(main, R.id.passGeneratorSettingFragment, R.id.recyclerViewOTPSetting, position);
    }

    private static RecyclerView tapRow(MainActivity main, int tab, int list, int position) {
        tab(main, tab);
        RecyclerView rows = main.findViewById(list);
        // Waits for the row to be laid out and bound, which happens on the looper.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1_000);
        return rows;
    }

    /** The texts of the snackbars on the activity's window. */
    protected static List<String> snackbars(Activity activity) {
        return snackbars(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> snackbars(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        // Only a ViewGroup is iterated; for any other view the condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            snackbars(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** Whether a snackbar on the activity's window shows the string. */
    protected static boolean snackbar(Activity activity, int text) {
        // Needs an exact match with the resource string.
        return snackbars(activity).contains(activity.getString(text));
    }

    /** The text of the view (R.id.title, R.id.message) of the latest dialog while it shows, else null. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog gives null, so waiting on a title matches only a dialog that is
        // showing.
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The columns (SQL list) of the one user row in the app's database, or null when there is none. */
    protected static String[] userRow(String columns) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("otp.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT " + columns + " FROM registered_users", null)) {
            // More than one user row fails the test, since these helpers assume a single local
            // user.
            assertTrue(row.getCount() + " user rows", row.getCount() <= 1);
            if (!row.moveToFirst()) {
                return null;
            }
            String[] values = new String[row.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.getString(i);
            }
            return values;
        }
    }
}
