/*
 * Dagger members injector for PassGeneratorFragment: injectMembers takes a ViewModelFactory from
 * its provider and writes it into the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.passGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class PassGeneratorFragmentInjector implements MembersInjector<PassGeneratorFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PassGeneratorFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(PassGeneratorFragment instance) {
        // get() is called on every injection, so whether fragments share one factory depends on
        // how the provider is bound.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static so a factory can be set on a fragment directly, without an injector or provider; the
     * target field must be non-private to be reachable from this package.
     */
    public static void injectViewModel(PassGeneratorFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
