/*
 * Produces a new HelpFragment subcomponent builder for each get call, owned by the main-activity
 * subcomponent passed in.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class HelpFragmentBuilderProvider implements Provider<HelpFragmentSubcomponent.HelpFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    HelpFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public HelpFragmentSubcomponent.HelpFragmentSubcomponentBuilder get() {
        // Because of the qualified new, each builder lives inside this main-activity subcomponent
        // and shares its scope.
        return this.component.new HelpFragmentSubcomponentBuilder();
    }
}
