/*
 * When clicked, writes false under the fingerprint_state preference key, closes the warning dialog
 * and notifies the adapter held by UserSettingStore.
 */
package org.dalribex.mobileotp.fragment.userSetting;

import android.view.View;

import org.dalribex.mobileotp.OTPApplication;
import org.dalribex.mobileotp.dialog.WarningDialog;
import org.dalribex.mobileotp.utils.PreferenceHelper;

final class FingerprintDisableClickListener implements View.OnClickListener {
    final WarningDialog dialog;

    FingerprintDisableClickListener(WarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PreferenceHelper.saveBoolean(OTPApplication.Companion.getAppContext(), "fingerprint_state", false);
        dialog.dismiss();
        // Runs after the preference write, so any row that reads the flag while rebinding sees
        // false.
        UserSettingStore.getUserSettingAdapter().notifyDataSetChanged();
    }
}
