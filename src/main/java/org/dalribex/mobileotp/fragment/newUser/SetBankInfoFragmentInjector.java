package org.dalribex.mobileotp.fragment.newUser;

import org.dalribex.mobileotp.di.ViewModelFactory;

public final class SetBankInfoFragmentInjector implements c.b_2<SetBankInfoFragment> {
    public static void injectPresenter(SetBankInfoFragment setBankInfoFragment, ViewModelFactory viewModelFactory) {
        // Field injection; must run before the fragment creates its view model.
        setBankInfoFragment.viewModelFactory = viewModelFactory;
    }
}
