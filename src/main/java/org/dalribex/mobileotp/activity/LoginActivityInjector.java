/*
 * Dagger members injector for LoginActivity. injectMembers takes a ViewModelFactory from its
 * provider on each call and writes it into the activity's viewModelFactory field through the
 * static injectComponent.
 */
package org.dalribex.mobileotp.activity;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class LoginActivityInjector implements dagger.MembersInjector<LoginActivity> {
    private final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    public LoginActivityInjector(javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectComponent(instance, viewModelFactoryProvider.get());
    }

    /**
     * This assigns the package-visible field directly, so the field must stay non-private for the
     * injector to compile.
     */
    public static void injectComponent(LoginActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
