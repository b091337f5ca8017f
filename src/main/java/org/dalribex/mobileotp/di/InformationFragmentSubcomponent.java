/*
 * Injector for InformationFragment, with a nested builder type serving as the AndroidInjector
 * factory for it.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.passGeneratorSetting.InformationFragment;

public interface InformationFragmentSubcomponent extends AndroidInjector<InformationFragment> {

    public interface InformationFragmentSubcomponentBuilder extends AndroidInjector.Factory<InformationFragment> {
    }
}
