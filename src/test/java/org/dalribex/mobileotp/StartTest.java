/*
 * Checks the launcher's routing: launch() builds ActivationInitActivity through its whole
 * lifecycle and reads the class of the activity it started. That activity is NewUserActivity until
 * the "first_lunch" flag is set, and LoginActivity after.
 */
package org.dalribex.mobileotp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher routes a fresh install to NewUserActivity and a known user to LoginActivity. */
public class StartTest extends AppTestBase {

    private static String launch() {
        ActivationInitActivity activity = Robolectric.buildActivity(ActivationInitActivity.class).setup().get();
        // getNextStartedActivity() also takes the intent off the shadow's queue, and each launch()
        // builds its own activity, so two calls never read each other's intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensNewUserThenLoginOnceUserExists() {
        assertEquals(NewUserActivity.class.getName(), launch());
        // Setting the flag by hand stands for a user who already exists; the second launch reads
        // it while its activity is created.
        PreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "first_lunch", true);
        assertEquals(LoginActivity.class.getName(), launch());
    }
}
