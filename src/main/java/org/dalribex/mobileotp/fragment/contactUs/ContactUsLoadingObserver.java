/*
 * LiveData observer that shows or dismisses the ContactUsFragment's loading dialog according to
 * each LoadingStatus it receives.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class ContactUsLoadingObserver implements Observer<LoadingStatus> {
    final ContactUsFragment fragment;

    ContactUsLoadingObserver(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onChanged(LoadingStatus loadingStatus) {
        // Only LOADING_STATUS shows the dialog; every other value, including COMPLETED_STATUS and
        // null, dismisses it.
        if (loadingStatus == LoadingStatus.LOADING_STATUS) {
            ContactUsFragment.getLoadingDialog(this.fragment).show();
        } else {
            ContactUsFragment.getLoadingDialog(this.fragment).dismiss();
        }
    }
}
