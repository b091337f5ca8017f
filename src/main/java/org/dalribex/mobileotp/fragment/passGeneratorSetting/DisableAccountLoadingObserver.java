/*
 * Keeps the DisableAccountFragment's loading dialog in step with the observed status: shown while
 * loading, dismissed otherwise.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class DisableAccountLoadingObserver implements Observer<LoadingStatus> {
    final DisableAccountFragment fragment;

    DisableAccountLoadingObserver(DisableAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoadingStatus it) {
        // Only LOADING_STATUS shows the dialog; COMPLETED_STATUS or a null value falls through to
        // dismiss.
        if (it == LoadingStatus.LOADING_STATUS) {
            DisableAccountFragment.getLoadingDialog(fragment).show();
        } else {
            DisableAccountFragment.getLoadingDialog(fragment).dismiss();
        }
    }
}
