/*
 * Click listener whose only action is dismissing the WarningDialog given at construction; the
 * clicked view is ignored.
 */
package org.dalribex.mobileotp.fragment.userSetting;

import android.view.View;

import org.dalribex.mobileotp.dialog.WarningDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    final WarningDialog dialog;

    DialogDismissClickListener(WarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
