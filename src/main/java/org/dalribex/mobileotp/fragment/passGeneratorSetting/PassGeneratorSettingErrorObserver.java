/*
 * Reacts to each new Message by building an error dialog for the PassGeneratorSettingFragment,
 * storing it through the fragment's static setter and showing it through the getter.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import android.content.Context;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.Message;

final class PassGeneratorSettingErrorObserver implements Observer<Message> {
    final PassGeneratorSettingFragment fragment;

    PassGeneratorSettingErrorObserver(PassGeneratorSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Message response) {
        PassGeneratorSettingFragment fragment = this.fragment;
        Context context = fragment.getActivity();
        String string = fragment.getResources().getString(R.string.error_in_dialog);
        // The message reads as the an_error string, then the error number, a colon and the
        // description. For example, number 7 with "Invalid" gives an_error + "7:Invalid". Each
        // change creates a fresh dialog that overwrites the stored one.
        PassGeneratorSettingFragment.setErrorDialog(fragment, new ErrorDialog(context, string, fragment.getResources().getString(R.string.an_error) + response.getErrorNumber() + ":" + response.getDescription()));
        PassGeneratorSettingFragment.getErrorDialog(fragment).show();
    }
}
