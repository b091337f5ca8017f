/*
 * Supplies a fresh EasyLoginFragment subcomponent builder per get, built as an inner object of the
 * held main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class EasyLoginFragmentBuilderProvider implements Provider<EasyLoginFragmentSubcomponent.EasyLoginFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    EasyLoginFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public EasyLoginFragmentSubcomponent.EasyLoginFragmentSubcomponentBuilder get() {

        // The qualified new binds each builder to this main-activity subcomponent instance rather
        // than to the app component.
        return this.component.new EasyLoginFragmentSubcomponentBuilder();
    }
}
