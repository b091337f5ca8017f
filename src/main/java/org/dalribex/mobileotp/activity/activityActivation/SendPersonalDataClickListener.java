/*
 * Send-button handler on EnterPersonalDataActivity that picks the validation path. Foreign users
 * go through callValidateInternationalId, and everyone else goes through callValidateNationalCode.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class SendPersonalDataClickListener implements View.OnClickListener {
    final EnterPersonalDataActivity activity;

    SendPersonalDataClickListener(EnterPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (EnterPersonalDataActivity.isForeignUser(activity)) {
            EnterPersonalDataActivity.callValidateInternationalId(activity);
        } else {
            EnterPersonalDataActivity.callValidateNationalCode(activity);
        }
    }
}
