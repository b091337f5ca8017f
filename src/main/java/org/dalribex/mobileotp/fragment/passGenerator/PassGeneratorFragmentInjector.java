package org.dalribex.mobileotp.fragment.passGenerator;

import inject.MembersInjector;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Sets the view model factory field directly on the fragment.
 */
public final class PassGeneratorFragmentInjector implements MembersInjector<PassGeneratorFragment> {
    public static void injectViewModel(PassGeneratorFragment injector, ViewModelFactory viewModelFactory) {
        injector.viewModelFactory = viewModelFactory;
    }
}
