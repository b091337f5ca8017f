/*
 * Gives out a new SetAccountInfoFragment subcomponent builder on each get, created inside a
 * new-user activity subcomponent rather than the main one.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class SetAccountInfoFragmentBuilderProvider implements Provider<SetAccountInfoFragmentSubcomponent.SetAccountInfoFragmentSubcomponentBuilder> {
    final DaggerAppComponent.NewUserActivitySubcomponentImpl component;

    SetAccountInfoFragmentBuilderProvider(DaggerAppComponent.NewUserActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public SetAccountInfoFragmentSubcomponent.SetAccountInfoFragmentSubcomponentBuilder get() {
        // The qualified new ties the builder to this new-user activity subcomponent, so the
        // fragment is injected beneath that activity.
        return this.component.new SetAccountInfoFragmentSubcomponentBuilder();
    }
}
