/*
 * Hands out a new ActivationInitActivitySubcomponent builder on every get call, each created as an
 * inner object of the held app component.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class ActivationInitActivitySubcomponentBuilderProvider implements Provider<ActivationInitActivitySubcomponent.Builder> {
    final DaggerAppComponent component;

    ActivationInitActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public ActivationInitActivitySubcomponent.Builder get() {
        // The qualified new binds the builder to this component instance, so it can reach that
        // component's members.
        return this.component.new ActivationInitActivitySubcomponentBuilder();
    }
}
