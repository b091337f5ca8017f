/*
 * Dagger members injector for ShowInfoActivity. injectMembers takes a ViewModelFactory from the
 * provider on each call and sets it through the static injectComponent.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ShowInfoActivityInjector implements dagger.MembersInjector<ShowInfoActivity> {
    private final javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    public ShowInfoActivityInjector(javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ShowInfoActivity instance) {
        injectComponent(instance, viewModelFactoryProvider.get());
    }

    /**
     * This writes the package-visible viewModelFactory field directly, so the field must stay
     * non-private.
     */
    public static void injectComponent(ShowInfoActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
