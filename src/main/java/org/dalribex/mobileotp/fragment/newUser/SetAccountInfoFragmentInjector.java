/*
 * Dagger members injector for SetAccountInfoFragment. Each injectMembers call takes a
 * ViewModelFactory from the provider and passes it to the static injectPresenter, which writes it
 * straight into the fragment's viewModelFactory field.
 */
package org.dalribex.mobileotp.fragment.newUser;

import javax.inject.Provider;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class SetAccountInfoFragmentInjector implements dagger.MembersInjector<SetAccountInfoFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SetAccountInfoFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(SetAccountInfoFragment instance) {
        injectPresenter(instance, viewModelFactoryProvider.get());
    }

    public static void injectPresenter(SetAccountInfoFragment setAccountInfoFragment, ViewModelFactory viewModelFactory) {
        setAccountInfoFragment.viewModelFactory = viewModelFactory;
    }
}
