/*
 * LiveData observer that toggles the SetBankInfoFragment's loading dialog on each LoadingStatus
 * change.
 */
package org.dalribex.mobileotp.fragment.newUser;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class SetBankInfoLoadingObserver implements Observer<LoadingStatus> {
    final SetBankInfoFragment fragment;

    SetBankInfoLoadingObserver(SetBankInfoFragment setBankInfoFragment) {
        this.fragment = setBankInfoFragment;
    }

    @Override
    public final void onChanged(LoadingStatus loadingStatus) {
        // Only LOADING_STATUS shows the dialog; COMPLETED_STATUS, any other value or null
        // dismisses it.
        if (loadingStatus == LoadingStatus.LOADING_STATUS) {
            SetBankInfoFragment.getLoadingDialog(this.fragment).show();
        } else {
            SetBankInfoFragment.getLoadingDialog(this.fragment).dismiss();
        }
    }
}
