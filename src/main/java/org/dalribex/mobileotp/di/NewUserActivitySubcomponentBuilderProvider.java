/*
 * Hands out a new NewUserActivity subcomponent builder on each get call, created as an inner
 * object of the held app component.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class NewUserActivitySubcomponentBuilderProvider implements Provider<NewUserActivitySubcomponent.NewUserActivitySubcomponentBuilder> {
    final DaggerAppComponent component;

    NewUserActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public NewUserActivitySubcomponent.NewUserActivitySubcomponentBuilder get() {
        // The qualified new binds the builder to this app component, so it can reach that
        // component's members.
        return this.component.new NewUserActivitySubcomponentBuilder();
    }
}
