/*
 * Gives out a new InformationFragment subcomponent builder on each get, created as an inner object
 * of the held main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class InformationFragmentBuilderProvider implements Provider<InformationFragmentSubcomponent.InformationFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    InformationFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public InformationFragmentSubcomponent.InformationFragmentSubcomponentBuilder get() {
        // The qualified new ties the builder to this main-activity subcomponent, so its injection
        // sits beneath the main activity.
        return this.component.new InformationFragmentSubcomponentBuilder();
    }
}
