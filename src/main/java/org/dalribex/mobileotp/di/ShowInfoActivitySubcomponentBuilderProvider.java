/*
 * Supplies a fresh ShowInfoActivity subcomponent builder on each get, built as an inner object of
 * the app component it holds.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class ShowInfoActivitySubcomponentBuilderProvider implements Provider<ShowInfoActivitySubcomponent.ShowInfoActivitySubcomponentBuilder> {
    final DaggerAppComponent component;

    ShowInfoActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public ShowInfoActivitySubcomponent.ShowInfoActivitySubcomponentBuilder get() {
        // The qualified new binds each builder to this app component instance.
        return this.component.new ShowInfoActivitySubcomponentBuilder();
    }
}
