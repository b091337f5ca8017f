/*
 * Injector for EasyLoginFragment, with a nested builder that serves as its AndroidInjector
 * factory.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.userSetting.EasyLoginFragment;

public interface EasyLoginFragmentSubcomponent extends AndroidInjector<EasyLoginFragment> {

    public interface EasyLoginFragmentSubcomponentBuilder extends AndroidInjector.Factory<EasyLoginFragment> {
    }
}
