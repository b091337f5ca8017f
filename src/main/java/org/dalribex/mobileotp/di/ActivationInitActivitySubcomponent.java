/*
 * Injector for the fields of ActivationInitActivity, with a nested Builder that serves as its
 * AndroidInjector factory.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.activityActivation.ActivationInitActivity;

public interface ActivationInitActivitySubcomponent extends AndroidInjector<ActivationInitActivity> {

    public interface Builder extends AndroidInjector.Factory<ActivationInitActivity> {
    }
}
