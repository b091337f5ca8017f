/*
 * Mirrors LoadingStatus changes onto ReceiveCodeActivity's loading dialog. LOADING_STATUS shows
 * the dialog, and any other value, null included, dismisses it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class ReceiveCodeLoadingObserver implements Observer<LoadingStatus> {
    final ReceiveCodeActivity activity;

    ReceiveCodeLoadingObserver(ReceiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LoadingStatus t) {
        if (t == LoadingStatus.LOADING_STATUS) {
            ReceiveCodeActivity.getLoadingDialog(activity).show();
        } else {
            ReceiveCodeActivity.getLoadingDialog(activity).dismiss();
        }
    }
}
