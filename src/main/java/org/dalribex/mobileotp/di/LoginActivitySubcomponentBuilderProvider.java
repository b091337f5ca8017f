/*
 * Returns a new LoginActivity subcomponent builder on every get call, each built as an inner
 * object of the held app component.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class LoginActivitySubcomponentBuilderProvider implements Provider<LoginActivitySubcomponent.LoginActivitySubcomponentBuilder> {
    final DaggerAppComponent component;

    LoginActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
        // The qualified new binds the builder to this app component instance and its members.
        return this.component.new LoginActivitySubcomponentBuilder();
    }
}
