/*
 * Returns a new SetBankInfoFragment subcomponent builder per get call, owned by the held new-user
 * activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class SetBankInfoFragmentBuilderProvider implements Provider<SetBankInfoFragmentSubcomponent.SetBankInfoFragmentSubcomponentBuilder> {
    final DaggerAppComponent.NewUserActivitySubcomponentImpl component;

    SetBankInfoFragmentBuilderProvider(DaggerAppComponent.NewUserActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public SetBankInfoFragmentSubcomponent.SetBankInfoFragmentSubcomponentBuilder get() {
        // Because of the qualified new, each builder is an inner object of this new-user activity
        // subcomponent and shares its scope.
        return this.component.new SetBankInfoFragmentSubcomponentBuilder();
    }
}
