/*
 * Dagger members injector for ContactUsFragment. injectMembers asks the provider for a
 * ViewModelFactory on each call and hands it to the static injectPresenter, which assigns the
 * fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class ContactUsFragmentInjector implements dagger.MembersInjector<ContactUsFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ContactUsFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ContactUsFragment instance) {
        injectPresenter(instance, viewModelFactoryProvider.get());
    }

    /**
     * The field is assigned directly, so viewModelFactory on the fragment must stay visible to
     * this package for this to compile.
     */
    public static void injectPresenter(ContactUsFragment contactUsFragment, ViewModelFactory viewModelFactory) {
        contactUsFragment.viewModelFactory = viewModelFactory;
    }
}
