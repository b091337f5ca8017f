/*
 * Cancel handler for the phone-state permission prompt that only dismisses
 * ActivationInitActivity's warningDialogYNPhoneState, without requesting anything.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class PhoneStatePermissionCancelListener implements View.OnClickListener {
    final ActivationInitActivity activity;

    PhoneStatePermissionCancelListener(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivationInitActivity.getWarningDialogYNPhoneState(activity).dismiss();
    }
}
