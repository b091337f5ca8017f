package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the disable account fragment.
 */
public final class DisableAccountFragmentInjector implements MembersInjector<DisableAccountFragment> {
    public static void injectViewModel(DisableAccountFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
