/*
 * Click handler that starts the fingerprint subscription on LoginActivity only when Goldfinger
 * reports both fingerprint hardware and an enrolled fingerprint. Otherwise the click does nothing.
 */
package org.dalribex.mobileotp.activity;

import android.view.View;

final class LoginValidatedClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginValidatedClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.getGoldfinger().hasFingerprintHardware() && activity.getGoldfinger().hasEnrolledFingerprint())
            LoginActivity.Accessors.INSTANCE.callSubscribeFingerprint(activity);
    }
}
