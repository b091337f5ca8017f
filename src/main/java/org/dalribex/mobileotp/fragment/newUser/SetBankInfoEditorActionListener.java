/*
 * Editor action listener for SetBankInfoFragment. It triggers the same runValidation as the click
 * listener, but only for the IME GO action.
 */
package org.dalribex.mobileotp.fragment.newUser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SetBankInfoEditorActionListener implements TextView.OnEditorActionListener {
    final SetBankInfoFragment fragment;

    SetBankInfoEditorActionListener(SetBankInfoFragment setBankInfoFragment) {
        this.fragment = setBankInfoFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            SetBankInfoFragment.runValidation(this.fragment);
        }
        // Returning false marks the action as unhandled, so the framework still applies its
        // default handling, even after validation ran for GO.
        return false;
    }
}
