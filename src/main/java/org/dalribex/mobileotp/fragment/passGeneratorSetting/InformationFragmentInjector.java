/*
 * Dagger members injector for InformationFragment: each injectMembers call stores a
 * ViewModelFactory from the provider into the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class InformationFragmentInjector implements MembersInjector<InformationFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public InformationFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(InformationFragment instance) {
        // get() runs on every call; whether the same factory comes back depends on the provider's
        // binding.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static form for setting the factory directly, without an injector; the target field has to
     * be non-private.
     */
    public static void injectViewModel(InformationFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
