/*
 * Click listener that holds its ContactUsFragment. Each click gets the fragment's view model
 * through a static accessor and calls showLocationOnMap, ignoring the view.
 */
package org.dalribex.mobileotp.fragment.contactUs;

import android.view.View;

final class ContactUsOtherClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ContactUsOtherClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the tap to the view model's map action.
        ContactUsFragment.getViewModel(this.fragment).showLocationOnMap();
    }
}
