/*
 * Gives out a new ContactUsFragment subcomponent builder on each get, created within the held
 * main-activity subcomponent.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class ContactUsFragmentBuilderProvider implements Provider<ContactUsFragmentSubcomponent.ContactUsFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    ContactUsFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public ContactUsFragmentSubcomponent.ContactUsFragmentSubcomponentBuilder get() {
        // Each call builds a separate builder, and every one of them is bound to the same
        // main-activity subcomponent.
        return this.component.new ContactUsFragmentSubcomponentBuilder();
    }
}
