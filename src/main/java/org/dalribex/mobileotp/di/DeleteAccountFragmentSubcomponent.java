/*
 * Injector for DeleteAccountFragment, whose nested builder type is the AndroidInjector factory for
 * that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.userSetting.DeleteAccountFragment;

public interface DeleteAccountFragmentSubcomponent extends AndroidInjector<DeleteAccountFragment> {

    public interface DeleteAccountFragmentSubcomponentBuilder extends AndroidInjector.Factory<DeleteAccountFragment> {
    }
}
