/*
 * Forwards a dismiss event to the held ErrorDialog, so closing the observed dialog also closes
 * that error dialog.
 */
package org.dalribex.mobileotp.activity;

import android.content.DialogInterface;

import org.dalribex.mobileotp.dialog.ErrorDialog;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ErrorDialog dialog;

    DialogDismissListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // This uses the field through this, not the parameter of the same name that carries the
        // dialog that fired the event.
        this.dialog.dismiss();
    }
}
