package org.dalribex.mobileotp.fragment.contactUs;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ContactUsFragmentInjector implements c.b_2<ContactUsFragment> {
    public static void injectPresenter(ContactUsFragment contactUsFragment, ViewModelFactory viewModelFactory) {
        // Field injection; must run before the fragment builds its view model.
        contactUsFragment.viewModelFactory = viewModelFactory;
    }
}
