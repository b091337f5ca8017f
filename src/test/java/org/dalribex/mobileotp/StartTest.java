package org.dalribex.mobileotp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.dalribex.mobileotp.activity.LoginActivity;
import org.dalribex.mobileotp.activity.NewUserActivity;
import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;
import org.dalribex.mobileotp.utils.PreferenceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher routes a fresh install to NewUserActivity and a known user to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String launch() {
        ActivationInitActivity activity = Robolectric.buildActivity(ActivationInitActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensNewUserThenLoginOnceUserExists() {
        assertEquals(NewUserActivity.class.getName(), launch());
        PreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "first_lunch", true);
        assertEquals(LoginActivity.class.getName(), launch());
    }
}
