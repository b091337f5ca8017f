/*
 * Reacts to a SaveKeyResponse on ActivationInitActivity. A successful response moves on to device
 * registration through callRegisterDevice. A failed one replaces the activity's stored error
 * dialog with one built from the error number and description, then shows it.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.SaveKeyResponse;

final class SaveKeyResponseObserver implements Observer<SaveKeyResponse> {
    final ActivationInitActivity activity;

    SaveKeyResponseObserver(ActivationInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SaveKeyResponse response) {
        if (response.getSuccess()) {
            ActivationInitActivity.callRegisterDevice(activity);
            // Returning here keeps a successful save from also showing the error dialog.
            return;
        }

        // The dialog body is the an_error text, then the error number, a colon and the
        // description.
        ActivationInitActivity.setErrorDialog(activity, new ErrorDialog(activity, activity.getResources().getString(R.string.error_in_dialog), activity.getResources().getString(R.string.an_error) + response.getMessage().getErrorNumber() + ":" + response.getMessage().getDescription()));
        ActivationInitActivity.getErrorDialog(activity).show();
    }
}
