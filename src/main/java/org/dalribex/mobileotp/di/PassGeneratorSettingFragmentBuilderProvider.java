/*
 * Supplies a fresh PassGeneratorSettingFragment subcomponent builder per get call, built as an
 * inner object of the given main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class PassGeneratorSettingFragmentBuilderProvider implements Provider<PassGeneratorSettingFragmentSubcomponent.PassGeneratorSettingFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    PassGeneratorSettingFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public PassGeneratorSettingFragmentSubcomponent.PassGeneratorSettingFragmentSubcomponentBuilder get() {
        // Because of the qualified new, the builder belongs to this main-activity subcomponent, so
        // the settings fragment is injected beneath the main activity.
        return this.component.new PassGeneratorSettingFragmentSubcomponentBuilder();
    }
}
