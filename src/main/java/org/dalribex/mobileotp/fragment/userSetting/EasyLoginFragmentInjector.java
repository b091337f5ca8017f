package org.dalribex.mobileotp.fragment.userSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the easy login fragment.
 */
public final class EasyLoginFragmentInjector implements MembersInjector<EasyLoginFragment> {
    public static void injectViewModel(EasyLoginFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
