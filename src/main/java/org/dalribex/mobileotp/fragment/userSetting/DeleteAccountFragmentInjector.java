package org.dalribex.mobileotp.fragment.userSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the delete account fragment.
 */
public final class DeleteAccountFragmentInjector implements MembersInjector<DeleteAccountFragment> {
    public static void injectViewModel(DeleteAccountFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
