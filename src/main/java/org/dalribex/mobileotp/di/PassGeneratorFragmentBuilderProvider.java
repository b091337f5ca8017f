/*
 * Returns a new PassGeneratorFragment subcomponent builder on each get, created within the
 * main-activity subcomponent it holds.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class PassGeneratorFragmentBuilderProvider implements Provider<PassGeneratorFragmentSubcomponent.PassGeneratorFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    PassGeneratorFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public PassGeneratorFragmentSubcomponent.PassGeneratorFragmentSubcomponentBuilder get() {
        // The qualified new makes every builder an inner object of this main-activity
        // subcomponent, sharing its scope.
        return this.component.new PassGeneratorFragmentSubcomponentBuilder();
    }
}
