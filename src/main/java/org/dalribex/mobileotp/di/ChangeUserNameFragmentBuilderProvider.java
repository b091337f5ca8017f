/*
 * Returns a new ChangeUserNameFragment subcomponent builder per get call, owned by the
 * main-activity subcomponent passed to the constructor.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Provider;

class ChangeUserNameFragmentBuilderProvider implements Provider<ChangeUserNameFragmentSubcomponent.ChangeUserNameFragmentSubcomponentBuilder> {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    ChangeUserNameFragmentBuilderProvider(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }


    @Override
    public ChangeUserNameFragmentSubcomponent.ChangeUserNameFragmentSubcomponentBuilder get() {
        // The qualified new makes the builder an inner object of that main-activity subcomponent,
        // so fragment injection is scoped beneath the main activity.
        return this.component.new ChangeUserNameFragmentSubcomponentBuilder();
    }
}
