/*
 * Injector for ShowInfoActivity, whose nested builder type acts as the AndroidInjector factory for
 * that activity.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.activityActivation.ShowInfoActivity;

public interface ShowInfoActivitySubcomponent extends AndroidInjector<ShowInfoActivity> {

    public interface ShowInfoActivitySubcomponentBuilder extends AndroidInjector.Factory<ShowInfoActivity> {
    }
}
