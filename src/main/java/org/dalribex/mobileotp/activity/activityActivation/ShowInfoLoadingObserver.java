/*
 * Mirrors LoadingStatus changes onto ShowInfoActivity's loading dialog. LOADING_STATUS shows the
 * dialog, and every other value, null included, dismisses it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class ShowInfoLoadingObserver implements Observer<LoadingStatus> {
    final ShowInfoActivity activity;

    ShowInfoLoadingObserver(ShowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LoadingStatus t) {
        if (t == LoadingStatus.LOADING_STATUS) {
            ShowInfoActivity.getLoadingDialog(activity).show();
        } else {
            ShowInfoActivity.getLoadingDialog(activity).dismiss();
        }
    }
}
