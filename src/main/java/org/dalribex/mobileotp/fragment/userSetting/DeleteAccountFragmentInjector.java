/*
 * Dagger members injector for DeleteAccountFragment that fills the fragment's viewModelFactory
 * field with a factory obtained from the provider.
 */
package org.dalribex.mobileotp.fragment.userSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class DeleteAccountFragmentInjector implements MembersInjector<DeleteAccountFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public DeleteAccountFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DeleteAccountFragment instance) {
        // The provider is queried on every injection, so factory sharing depends on its binding.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static helper that sets the factory directly, with no injector needed; the field must not be
     * private.
     */
    public static void injectViewModel(DeleteAccountFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
