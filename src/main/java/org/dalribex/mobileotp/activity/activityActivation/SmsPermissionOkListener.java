/*
 * OK handler for the SMS permission prompt. It calls the same
 * ActivationInitActivity.requestPermissions used by the phone-state OK handler and then dismisses
 * warningDialogYN.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class SmsPermissionOkListener implements View.OnClickListener {
    final ActivationInitActivity activity;

    SmsPermissionOkListener(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivationInitActivity.requestPermissions(activity);
        ActivationInitActivity.getWarningDialogYN(activity).dismiss();
    }
}
