package org.dalribex.mobileotp.fragment.contactUs;

import android.view.View;

import org.dalribex.mobileotp.OTPApplication;

/**
 * Relays a tap on the SMS row; every argument is fixed, so the tapped view gives no input.
 */
final class ContactUsSmsClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ContactUsSmsClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the application context, an empty second argument and the fixed number "30000000"
        // to the SMS action.
        ContactUsFragment.getViewModel(this.fragment).sendSms(OTPApplication.Companion.getContext(), "", "30000000");
    }
}
