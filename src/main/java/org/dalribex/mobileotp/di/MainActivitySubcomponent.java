/*
 * Injector for MainActivity, with a nested builder serving as the AndroidInjector factory for it.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    public interface MainActivitySubcomponentBuilder extends AndroidInjector.Factory<MainActivity> {
    }
}
