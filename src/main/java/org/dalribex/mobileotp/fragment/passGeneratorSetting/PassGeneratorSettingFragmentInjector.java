package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the settings fragment.
 */
public final class PassGeneratorSettingFragmentInjector implements MembersInjector<PassGeneratorSettingFragment> {
    public static void injectViewModel(PassGeneratorSettingFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
