/*
 * Returns a new DisableAccountFragment subcomponent builder on each get call, created inside the
 * main-activity subcomponent it holds.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class DisableAccountFragmentBuilderProvider implements Provider<DisableAccountFragmentSubcomponent.DisableAccountFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DisableAccountFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public DisableAccountFragmentSubcomponent.DisableAccountFragmentSubcomponentBuilder get() {
        // The qualified new ties the builder to this main-activity subcomponent, so the fragment's
        // injection hangs beneath the main activity.
        return this.component.new DisableAccountFragmentSubcomponentBuilder();
    }
}
