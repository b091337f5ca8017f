/*
 * Injector for SetAccountInfoFragment, whose nested builder type is the AndroidInjector factory
 * for that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.newUser.SetAccountInfoFragment;

public interface SetAccountInfoFragmentSubcomponent extends AndroidInjector<SetAccountInfoFragment> {

    public interface SetAccountInfoFragmentSubcomponentBuilder extends AndroidInjector.Factory<SetAccountInfoFragment> {
    }
}
