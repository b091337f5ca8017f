/*
 * Click listener that holds its ContactUsFragment. Each click fetches the fragment's view model
 * through a static accessor and calls sendEmail; the clicked view is unused.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import android.view.View;

final class ContactUsEmailClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ContactUsEmailClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the e-mail tap to the fragment's view model.
        ContactUsFragment.getViewModel(this.fragment).sendEmail();
    }
}
