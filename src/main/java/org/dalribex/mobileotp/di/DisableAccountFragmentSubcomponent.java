/*
 * Injector for DisableAccountFragment, carrying a nested builder type that acts as the
 * AndroidInjector factory for that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.passGeneratorSetting.DisableAccountFragment;

public interface DisableAccountFragmentSubcomponent extends AndroidInjector<DisableAccountFragment> {

    public interface DisableAccountFragmentSubcomponentBuilder extends AndroidInjector.Factory<DisableAccountFragment> {
    }
}
