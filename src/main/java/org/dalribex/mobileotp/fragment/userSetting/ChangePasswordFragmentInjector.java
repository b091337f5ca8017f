/*
 * Dagger members injector for ChangePasswordFragment that sets the fragment's viewModelFactory
 * from the provider each time it injects.
 */
package org.dalribex.mobileotp.fragment.userSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ChangePasswordFragmentInjector implements MembersInjector<ChangePasswordFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ChangePasswordFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ChangePasswordFragment instance) {
        // Each call asks the provider again; shared or new factories follow from the provider's
        // binding.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static helper for assigning the factory without the injector; the field must be visible from
     * this package, so not private.
     */
    public static void injectViewModel(ChangePasswordFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
