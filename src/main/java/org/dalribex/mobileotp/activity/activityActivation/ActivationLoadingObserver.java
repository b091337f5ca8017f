/*
 * Mirrors LoadingStatus changes onto ActivationInitActivity's loading dialog. LOADING_STATUS shows
 * the dialog, and any other value, null included, dismisses it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class ActivationLoadingObserver implements Observer<LoadingStatus> {
    final ActivationInitActivity activity;

    ActivationLoadingObserver(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LoadingStatus t) {
        if (t == LoadingStatus.LOADING_STATUS) {
            ActivationInitActivity.getLoadingDialog(activity).show();
        } else {
            ActivationInitActivity.getLoadingDialog(activity).dismiss();
        }
    }
}
