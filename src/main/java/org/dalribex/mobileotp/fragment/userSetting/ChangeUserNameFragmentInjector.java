package org.dalribex.mobileotp.fragment.userSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the change user name fragment.
 */
public final class ChangeUserNameFragmentInjector implements MembersInjector<ChangeUserNameFragment> {
    public static void injectViewModel(ChangeUserNameFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
