/*
 * LiveData observer that reacts to a successful send on the ContactUsFragment. On SUCCESSFUL it
 * shows a confirmation dialog built from the sending_advice strings, then clears the subject,
 * phone-number, email and message-body fields that it finds through the fragment's cached views.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.ViewIds;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.ResponseStatus;

final class ContactUsSuccessObserver implements Observer<ResponseStatus> {
    final ContactUsFragment fragment;

    ContactUsSuccessObserver(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onChanged(ResponseStatus responseStatus) {
        // Any status other than SUCCESSFUL leaves both the form and the dialogs untouched.
        if (responseStatus.equals(ResponseStatus.SUCCESSFUL)) {
            ErrorDialog errorDialog = new ErrorDialog(this.fragment.getActivity(), this.fragment.getString(R.string.sending_advice), this.fragment.getString(R.string.sending_advice_text));
            // This dialog stays local and is not stored on the fragment, unlike the dialog in the
            // error observer. The form fields are cleared only after show has been called.
            errorDialog.show();
            ((EditText) this.fragment.findCachedView(ViewIds.subject)).setText("");
            ((EditText) this.fragment.findCachedView(ViewIds.phoneNumber)).setText("");
            ((EditText) this.fragment.findCachedView(ViewIds.email)).setText("");
            ((EditText) this.fragment.findCachedView(ViewIds.messageBody)).setText("");
        }
    }
}
