/*
 * Dagger members injector for SetBankInfoFragment. injectMembers fetches a ViewModelFactory from
 * the provider on each call and delegates to the static injectPresenter, which assigns the
 * fragment's viewModelFactory field directly.
 */
package org.dalribex.mobileotp.fragment.newUser;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class SetBankInfoFragmentInjector implements dagger.MembersInjector<SetBankInfoFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SetBankInfoFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(SetBankInfoFragment instance) {
        injectPresenter(instance, viewModelFactoryProvider.get());
    }

    public static void injectPresenter(SetBankInfoFragment setBankInfoFragment, ViewModelFactory viewModelFactory) {
        setBankInfoFragment.viewModelFactory = viewModelFactory;
    }
}
