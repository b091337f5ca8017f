package org.dalribex.mobileotp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.MainActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import server.BankServer;

/**
 * Runs the app under Robolectric against the stand-in bank server: the server starts once per test class,
 * the app's base-URL setting points at it, and the device gets an ANDROID_ID as a real one has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BankServer server;

    @BeforeClass
    public static void startServer() {
        server = BankServer.start(0);
        System.setProperty("otp.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
    }

    /** Runs the main looper until the condition holds (network answers come back on it), or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
        fail("condition not met within 10 s");
    }

    /** The first customer of the stand-in server's data file. */
    protected static final String CID = "10234567";
    protected static final String SERIAL = "500012345678";
    protected static final String ACTIVATION_PASSWORD = "482916";

    /** Activates the token and creates the local user the way a new user does (J5, J6); returns LoginActivity. */
    protected static LoginActivity createUser(String userName, String password) {
        ActivityController<NewUserActivity> controller = Robolectric.buildActivity(NewUserActivity.class).setup();
        NewUserActivity newUser = controller.get();
        type(newUser, R.id.edtCId, CID);
        type(newUser, R.id.edtSerialNumber, SERIAL);
        type(newUser, R.id.edtActivationPassword, ACTIVATION_PASSWORD);
        newUser.findViewById(R.id.btnConfirm).performClick();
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

    /** Logs in from LoginActivity (J7); returns MainActivity. */
    protected static MainActivity login(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtUsername, userName);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login, MainActivity.class);
    }

    /** Waits until the activity starts the given activity, and starts it with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The fragment the activity's navigation host shows. */
    protected static Fragment shown(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
