/*
 * Dagger members injector for ChangeUserNameFragment: takes a ViewModelFactory from the provider
 * and writes it to the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.userSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ChangeUserNameFragmentInjector implements MembersInjector<ChangeUserNameFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ChangeUserNameFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ChangeUserNameFragment instance) {
        // get() is invoked per injection; reuse of one factory depends on how the provider is
        // bound.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static so a factory can be set without an injector instance; requires a non-private
     * viewModelFactory field.
     */
    public static void injectViewModel(ChangeUserNameFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
