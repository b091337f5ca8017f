/*
 * Shows an error dialog on the DisableAccountFragment each time the observed Message changes. The
 * new dialog is first stored in the fragment through its static setter, then shown through the
 * matching getter.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import android.content.Context;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.Message;

final class DisableAccountErrorObserver implements Observer<Message> {
    final DisableAccountFragment fragment;

    DisableAccountErrorObserver(DisableAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Message response) {
        DisableAccountFragment fragment = this.fragment;
        Context context = fragment.getActivity();
        String string = fragment.getResources().getString(R.string.error_in_dialog);
        // The body text is the an_error string followed by the error number, a colon and the
        // description. For example, number 12 with "Timeout" gives an_error + "12:Timeout". Every
        // change builds a new dialog that replaces the stored one.
        DisableAccountFragment.setErrorDialog(fragment, new ErrorDialog(context, string, fragment.getResources().getString(R.string.an_error) + response.getErrorNumber() + ":" + response.getDescription()));
        DisableAccountFragment.getErrorDialog(fragment).show();
    }
}
