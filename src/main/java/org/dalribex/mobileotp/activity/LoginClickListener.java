/*
 * Click handler that starts validation and login on the held LoginActivity through
 * callValidateAndLogin on the Accessors singleton.
 */
package org.dalribex.mobileotp.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.Accessors.INSTANCE.callValidateAndLogin(activity);
    }
}
