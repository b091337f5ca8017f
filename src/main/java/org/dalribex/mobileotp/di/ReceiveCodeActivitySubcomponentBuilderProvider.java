/*
 * Hands out a new ReceiveCodeActivity subcomponent builder on every get, created directly under
 * the held app component.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class ReceiveCodeActivitySubcomponentBuilderProvider implements Provider<ReceiveCodeActivitySubcomponent.ReceiveCodeActivitySubcomponentBuilder> {
    final DaggerAppComponent component;

    ReceiveCodeActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public ReceiveCodeActivitySubcomponent.ReceiveCodeActivitySubcomponentBuilder get() {
        // The qualified new binds the builder to this app component instance and its members.
        return this.component.new ReceiveCodeActivitySubcomponentBuilder();
    }
}
