/*
 * Dagger members injector for ActivationInitActivity. Each injectMembers call takes a
 * ViewModelFactory from the provider and stores it through the static injectComponent.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ActivationInitActivityInjector implements dagger.MembersInjector<ActivationInitActivity> {
    private final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    public ActivationInitActivityInjector(javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ActivationInitActivity instance) {
        injectComponent(instance, viewModelFactoryProvider.get());
    }

    /**
     * This writes the package-visible viewModelFactory field directly, so that field cannot be
     * made private.
     */
    public static void injectComponent(ActivationInitActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
