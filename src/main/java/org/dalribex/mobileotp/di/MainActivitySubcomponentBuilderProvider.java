/*
 * Supplies a fresh MainActivity subcomponent builder per get, created inside the app component
 * passed to the constructor.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class MainActivitySubcomponentBuilderProvider implements Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder> {
    final DaggerAppComponent component;

    MainActivitySubcomponentBuilderProvider(DaggerAppComponent component) {
        this.component = component;
    }


    @Override
    public MainActivitySubcomponent.MainActivitySubcomponentBuilder get() {
        // The qualified new ties each builder to this app component instance.
        return this.component.new MainActivitySubcomponentBuilder();
    }
}
