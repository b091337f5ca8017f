/*
 * Dagger members injector for ReceiveCodeActivity. Each injectMembers call takes a
 * ViewModelFactory from the provider and writes it through the static injectComponent.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ReceiveCodeActivityInjector implements dagger.MembersInjector<ReceiveCodeActivity> {
    private final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    public ReceiveCodeActivityInjector(javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ReceiveCodeActivity instance) {
        injectComponent(instance, viewModelFactoryProvider.get());
    }

    /**
     * This assigns the package-visible viewModelFactory field directly, so that field must keep
     * that visibility.
     */
    public static void injectComponent(ReceiveCodeActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
