/*
 * Click listener that runs the SetBankInfoFragment's validation routine through its static
 * runValidation entry point on every click.
 */
package org.dalribex.mobileotp.fragment.newUser;

import android.view.View;

final class SetBankInfoClickListener implements View.OnClickListener {
    final SetBankInfoFragment fragment;

    SetBankInfoClickListener(SetBankInfoFragment setBankInfoFragment) {
        this.fragment = setBankInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        SetBankInfoFragment.runValidation(this.fragment);
    }
}
