/*
 * Submit-button handler that calls ActivationInitActivity.onSubmitClicked, the same entry used by
 * the Go action on the keyboard.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class ActivationSubmitListener implements View.OnClickListener {
    final ActivationInitActivity activity;

    ActivationSubmitListener(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivationInitActivity.onSubmitClicked(activity);
    }
}
