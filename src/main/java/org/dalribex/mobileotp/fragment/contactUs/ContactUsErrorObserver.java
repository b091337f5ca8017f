/*
 * LiveData observer that turns each Message into an error dialog on the ContactUsFragment. It
 * builds the dialog from string resources plus the message's number and description, stores it on
 * the fragment, then shows the stored instance.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;
import org.dalribex.mobileotp.network.response.Message;

final class ContactUsErrorObserver implements Observer<Message> {
    final ContactUsFragment fragment;

    ContactUsErrorObserver(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onChanged(Message message) {
        ContactUsFragment contactUsFragment = this.fragment;
        // The body is the an_error text followed directly by the error number, a colon and the
        // description. For example, number 12 with description "Timeout" gives the an_error text +
        // "12:Timeout".
        ErrorDialog errorDialog = new ErrorDialog(contactUsFragment.getActivity(), this.fragment.getResources().getString(R.string.error_in_dialog), this.fragment.getResources().getString(R.string.an_error) + message.getErrorNumber() + ":" + message.getDescription());
        // Storing the dialog on the fragment before showing it replaces any earlier one, so the
        // fragment always holds the latest dialog.
        ContactUsFragment.setErrorDialog(contactUsFragment, errorDialog);
        ContactUsFragment.getErrorDialog(this.fragment).show();
    }
}
