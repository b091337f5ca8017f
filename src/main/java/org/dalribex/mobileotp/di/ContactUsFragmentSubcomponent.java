/*
 * Injector for ContactUsFragment, with a nested builder serving as the AndroidInjector factory for
 * it.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.contactUs.ContactUsFragment;

public interface ContactUsFragmentSubcomponent extends AndroidInjector<ContactUsFragment> {

    public interface ContactUsFragmentSubcomponentBuilder extends AndroidInjector.Factory<ContactUsFragment> {
    }
}
