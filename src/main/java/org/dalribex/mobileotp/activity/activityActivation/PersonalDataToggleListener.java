package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

/**
 * Chooses the validation path from the activity's flag.
 */
final class PersonalDataToggleListener implements View.OnClickListener {
    final EnterPersonalDataActivity activity;

    PersonalDataToggleListener(EnterPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When the flag is true the international id is validated; otherwise the birth date is
        // validated.
        if (EnterPersonalDataActivity.isBusy(activity)) {
            EnterPersonalDataActivity.callValidateInternationalId(activity);
        } else {
            EnterPersonalDataActivity.callValidateBirthDate(activity);
        }
    }
}
