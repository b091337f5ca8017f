/*
 * Mirrors LoadingStatus changes onto EnterPersonalDataActivity's loading dialog. LOADING_STATUS
 * shows the dialog, and any other value, including null, dismisses it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class PersonalDataLoadingObserver implements Observer<LoadingStatus> {
    final EnterPersonalDataActivity activity;

    PersonalDataLoadingObserver(EnterPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LoadingStatus t) {
        if (t == LoadingStatus.LOADING_STATUS) {
            EnterPersonalDataActivity.getLoadingDialog(activity).show();
        } else {
            EnterPersonalDataActivity.getLoadingDialog(activity).dismiss();
        }
    }
}
