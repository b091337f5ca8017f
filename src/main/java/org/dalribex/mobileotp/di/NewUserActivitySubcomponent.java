/*
 * Injector for NewUserActivity, whose nested builder is the AndroidInjector factory for that
 * activity.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.NewUserActivity;

public interface NewUserActivitySubcomponent extends AndroidInjector<NewUserActivity> {

    public interface NewUserActivitySubcomponentBuilder extends AndroidInjector.Factory<NewUserActivity> {
    }
}
