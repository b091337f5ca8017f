/*
 * Supplies a fresh ChangePasswordFragmentSubcomponent builder on each get, created inside the
 * given main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class ChangePasswordFragmentBuilderProvider implements Provider<ChangePasswordFragmentSubcomponent.Builder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    ChangePasswordFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public ChangePasswordFragmentSubcomponent.Builder get() {
        // Being an inner instance, the builder is tied to that main-activity subcomponent rather
        // than to the app component.
        return this.component.new ChangePasswordFragmentSubcomponentBuilder();
    }
}
