/*
 * Creates a DeleteAccountFragment subcomponent builder on every get, as an inner object of the
 * supplied main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class DeleteAccountFragmentBuilderProvider implements Provider<DeleteAccountFragmentSubcomponent.DeleteAccountFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DeleteAccountFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public DeleteAccountFragmentSubcomponent.DeleteAccountFragmentSubcomponentBuilder get() {
        // Because of the qualified new, the builder belongs to this main-activity subcomponent and
        // can reach that subcomponent's members.
        return this.component.new DeleteAccountFragmentSubcomponentBuilder();
    }
}
