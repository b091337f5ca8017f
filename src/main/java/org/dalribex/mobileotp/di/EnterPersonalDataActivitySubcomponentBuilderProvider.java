/*
 * Hands out a new EnterPersonalDataActivity subcomponent builder on every get, created directly
 * under the app component, not under another activity.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class EnterPersonalDataActivitySubcomponentBuilderProvider implements Provider<EnterPersonalDataActivitySubcomponent.EnterPersonalDataActivitySubcomponentBuilder> {
    final DaggerAppComponent component;

    EnterPersonalDataActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public EnterPersonalDataActivitySubcomponent.EnterPersonalDataActivitySubcomponentBuilder get() {
        // The qualified new makes the builder an inner object of this app component, so it can
        // reach the component's members.
        return this.component.new EnterPersonalDataActivitySubcomponentBuilder();
    }
}
