/*
 * Injector for PassGeneratorFragment, with a nested builder type acting as the AndroidInjector
 * factory for that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.passGenerator.PassGeneratorFragment;

public interface PassGeneratorFragmentSubcomponent extends AndroidInjector<PassGeneratorFragment> {

    public interface PassGeneratorFragmentSubcomponentBuilder extends AndroidInjector.Factory<PassGeneratorFragment> {
    }
}
