/*
 * Dagger members injector for PassGeneratorSettingFragment. It pulls a ViewModelFactory from its
 * provider and assigns it to the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class PassGeneratorSettingFragmentInjector implements MembersInjector<PassGeneratorSettingFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PassGeneratorSettingFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(PassGeneratorSettingFragment instance) {
        // The provider is asked once per injected fragment; whether instances are shared is
        // decided by its binding.
        injectViewModel(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static so the factory can be assigned without an injector instance; this only compiles while
     * the fragment's field is non-private.
     */
    public static void injectViewModel(PassGeneratorSettingFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
