/*
 * Dagger members injector for EasyLoginFragment: injectMembers copies a ViewModelFactory from the
 * provider into the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.userSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class EasyLoginFragmentInjector implements MembersInjector<EasyLoginFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public EasyLoginFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(EasyLoginFragment instance) {
        // Each injection calls get() again; the binding decides whether the factory is shared.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static so the factory can be assigned without an injector; the target field has to be
     * non-private.
     */
    public static void injectViewModel(EasyLoginFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
