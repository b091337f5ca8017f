/*
 * Injector for LoginActivity, whose nested builder acts as its AndroidInjector factory.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.LoginActivity;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    public interface LoginActivitySubcomponentBuilder extends AndroidInjector.Factory<LoginActivity> {
    }
}
