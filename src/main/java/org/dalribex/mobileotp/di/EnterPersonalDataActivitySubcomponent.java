/*
 * Injector for EnterPersonalDataActivity, whose nested builder type acts as the AndroidInjector
 * factory for that activity.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity;

public interface EnterPersonalDataActivitySubcomponent extends AndroidInjector<EnterPersonalDataActivity> {

    public interface EnterPersonalDataActivitySubcomponentBuilder extends AndroidInjector.Factory<EnterPersonalDataActivity> {
    }
}
