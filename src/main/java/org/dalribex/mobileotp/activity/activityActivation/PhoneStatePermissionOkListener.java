/*
 * OK handler for the phone-state permission prompt. It calls
 * ActivationInitActivity.requestPermissions and then dismisses warningDialogYNPhoneState.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class PhoneStatePermissionOkListener implements View.OnClickListener {
    final ActivationInitActivity activity;

    PhoneStatePermissionOkListener(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivationInitActivity.requestPermissions(activity);
        ActivationInitActivity.getWarningDialogYNPhoneState(activity).dismiss();
    }
}
