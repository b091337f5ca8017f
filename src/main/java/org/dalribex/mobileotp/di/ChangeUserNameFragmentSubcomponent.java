/*
 * Injector for ChangeUserNameFragment, paired with a nested builder type acting as its
 * AndroidInjector factory.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.userSetting.ChangeUserNameFragment;

public interface ChangeUserNameFragmentSubcomponent extends AndroidInjector<ChangeUserNameFragment> {

    public interface ChangeUserNameFragmentSubcomponentBuilder extends AndroidInjector.Factory<ChangeUserNameFragment> {
    }
}
