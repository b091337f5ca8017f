/*
 * Shows a new ErrorDialog on LoginActivity each time the observed Message changes. The title comes
 * from error_in_dialog, and the body is the an_error text followed by the error number, a colon
 * and the description.
 */
package org.dalribex.mobileotp.activity;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.Message;

final class ErrorMessageObserver implements Observer<Message> {
    final LoginActivity activity;

    ErrorMessageObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Message t) {
        new ErrorDialog(activity, activity.getString(R.string.error_in_dialog), activity.getString(R.string.an_error) + t.getErrorNumber() + ":" + t.getDescription()).show();
    }
}
