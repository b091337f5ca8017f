package org.dalribex.mobileotp.fragment.newUser;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class SetAccountInfoFragmentInjector implements c.b_2<SetAccountInfoFragment> {
    public static void injectPresenter(SetAccountInfoFragment setAccountInfoFragment, ViewModelFactory viewModelFactory) {
        // Sets the view model factory; must happen before the fragment first uses it.
        setAccountInfoFragment.viewModelFactory = viewModelFactory;
    }
}
