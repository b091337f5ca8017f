/*
 * When the dialog it listens to is dismissed, starts a new SessionTimer. The timer is built with
 * this listener, which carries deleteAccountObserver, and the values 2000L and 1000L.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import android.content.DialogInterface;

final class DismissTimerListener implements DialogInterface.OnDismissListener {
    final DeleteAccountObserver deleteAccountObserver;

    DismissTimerListener(DeleteAccountObserver deleteAccountObserver) {
        this.deleteAccountObserver = deleteAccountObserver;
    }

    @Override
    public final void onDismiss(DialogInterface v) {
        new SessionTimer(this, 2000L, 1000L).start();
    }
}
