/*
 * Dagger members injector for DisableAccountFragment that copies a ViewModelFactory from its
 * provider into the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class DisableAccountFragmentInjector implements MembersInjector<DisableAccountFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public DisableAccountFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DisableAccountFragment instance) {
        // A fresh provider get() happens per injected fragment; sharing of the factory depends on
        // the provider's binding.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static entry point that lets a factory be assigned without building the injector; the field
     * it writes must not be private.
     */
    public static void injectViewModel(DisableAccountFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
