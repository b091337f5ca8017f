/*
 * Produces a new UserSettingFragment subcomponent builder on every get, created within the held
 * main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class UserSettingFragmentBuilderProvider implements Provider<UserSettingFragmentSubcomponent.UserSettingFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    UserSettingFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public UserSettingFragmentSubcomponent.UserSettingFragmentSubcomponentBuilder get() {
        // The qualified new makes the builder an inner object of this main-activity subcomponent,
        // so its injection sits beneath the main activity.
        return this.component.new UserSettingFragmentSubcomponentBuilder();
    }
}
