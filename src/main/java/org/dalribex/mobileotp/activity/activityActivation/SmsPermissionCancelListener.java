/*
 * Cancel handler for the SMS permission prompt that only dismisses ActivationInitActivity's
 * warningDialogYN, without requesting any permission.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class SmsPermissionCancelListener implements View.OnClickListener {
    final ActivationInitActivity activity;

    SmsPermissionCancelListener(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivationInitActivity.getWarningDialogYN(activity).dismiss();
    }
}
