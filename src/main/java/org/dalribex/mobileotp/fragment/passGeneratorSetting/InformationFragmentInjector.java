package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the information fragment.
 */
public final class InformationFragmentInjector implements MembersInjector<InformationFragment> {
    public static void injectViewModel(InformationFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
