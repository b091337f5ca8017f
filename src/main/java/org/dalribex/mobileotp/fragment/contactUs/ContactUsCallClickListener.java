/*
 * Click listener that holds its ContactUsFragment. Each click looks up the fragment's view model
 * through a static accessor and calls dialHotline, ignoring the clicked view.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import android.view.View;

final class ContactUsCallClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ContactUsCallClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the call tap to the fragment's view model.
        ContactUsFragment.getViewModel(this.fragment).dialHotline();
    }
}
