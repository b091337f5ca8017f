/*
 * Injector for HelpFragment, whose nested builder is the AndroidInjector factory for that
 * fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.help.HelpFragment;

public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {

    public interface HelpFragmentSubcomponentBuilder extends AndroidInjector.Factory<HelpFragment> {
    }
}
