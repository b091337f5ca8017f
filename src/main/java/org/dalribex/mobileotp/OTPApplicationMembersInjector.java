package org.dalribex.mobileotp;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of OTPApplication; DaggerAppComponent calls it when it injects the
 * application.
 */
public final class OTPApplicationMembersInjector {
    /**
     * No instances; only the static setter is used.
     */
    private OTPApplicationMembersInjector() {
    }

    /**
     * Writes the field directly; a Kotlin lateinit field is public on the JVM.
     */
    public static void injectDispatchingAndroidInjector(OTPApplication instance,
            DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
