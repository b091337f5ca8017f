package org.dalribex.mobileotp.activity.activityActivation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.dalribex.mobileotp.utils.KeyboardUtils;

final class PersonalDataEditorActionListener implements TextView.OnEditorActionListener {
    final EnterPersonalDataActivity activity;

    PersonalDataEditorActionListener(EnterPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard is hidden before the birth date dialog opens, so it does not cover it.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            KeyboardUtils.hideKeyboard(activity);
            EnterPersonalDataActivity.callShowBirthDateDialog(activity);
        }
        // Returning false leaves the default handling of the action in place.
        return false;
    }
}
