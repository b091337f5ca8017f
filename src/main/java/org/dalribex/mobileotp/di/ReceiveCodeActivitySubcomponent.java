/*
 * Injector for ReceiveCodeActivity, with a nested builder type acting as the AndroidInjector
 * factory for that activity.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity;

public interface ReceiveCodeActivitySubcomponent extends AndroidInjector<ReceiveCodeActivity> {

    public interface ReceiveCodeActivitySubcomponentBuilder extends AndroidInjector.Factory<ReceiveCodeActivity> {
    }
}
