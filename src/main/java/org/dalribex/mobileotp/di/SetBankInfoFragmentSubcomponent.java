/*
 * Injector for SetBankInfoFragment, with a nested builder serving as its AndroidInjector factory.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.newUser.SetBankInfoFragment;

public interface SetBankInfoFragmentSubcomponent extends AndroidInjector<SetBankInfoFragment> {

    public interface SetBankInfoFragmentSubcomponentBuilder extends AndroidInjector.Factory<SetBankInfoFragment> {
    }
}
