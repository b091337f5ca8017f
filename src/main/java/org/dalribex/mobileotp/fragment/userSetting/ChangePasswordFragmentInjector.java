package org.dalribex.mobileotp.fragment.userSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the change password fragment.
 */
public final class ChangePasswordFragmentInjector implements MembersInjector<ChangePasswordFragment> {
    public static void injectViewModel(ChangePasswordFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
