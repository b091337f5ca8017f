/*
 * Injector for PassGeneratorSettingFragment, whose nested builder type serves as the
 * AndroidInjector factory for that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.passGeneratorSetting.PassGeneratorSettingFragment;

public interface PassGeneratorSettingFragmentSubcomponent extends AndroidInjector<PassGeneratorSettingFragment> {

    public interface PassGeneratorSettingFragmentSubcomponentBuilder extends AndroidInjector.Factory<PassGeneratorSettingFragment> {
    }
}
