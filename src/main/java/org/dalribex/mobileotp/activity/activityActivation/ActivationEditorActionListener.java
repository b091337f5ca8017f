/*
 * Editor-action handler that submits the activation form when the keyboard's Go action fires. It
 * runs the same onSubmitClicked path as the submit button.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ActivationEditorActionListener implements TextView.OnEditorActionListener {
    final ActivationInitActivity activity;

    ActivationEditorActionListener(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            ActivationInitActivity.onSubmitClicked(activity);
        }
        // Returning false reports the action as not consumed, for Go and for every other action
        // id.
        return false;
    }
}
