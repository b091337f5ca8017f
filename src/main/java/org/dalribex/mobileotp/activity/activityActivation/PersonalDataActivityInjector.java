/*
 * Dagger members injector for EnterPersonalDataActivity. injectMembers asks the provider for a
 * ViewModelFactory on each call and assigns it through the static injectComponent.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class PersonalDataActivityInjector implements dagger.MembersInjector<EnterPersonalDataActivity> {
    private final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    public PersonalDataActivityInjector(javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(EnterPersonalDataActivity instance) {
        injectComponent(instance, viewModelFactoryProvider.get());
    }

    /**
     * This sets the package-visible viewModelFactory field directly, so the field must stay
     * visible to this class.
     */
    public static void injectComponent(EnterPersonalDataActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
