/*
 * Injector for ChangePasswordFragment, whose nested Builder is the AndroidInjector factory for
 * that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.userSetting.ChangePasswordFragment;

public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {

    public interface Builder extends AndroidInjector.Factory<ChangePasswordFragment> {
    }
}
