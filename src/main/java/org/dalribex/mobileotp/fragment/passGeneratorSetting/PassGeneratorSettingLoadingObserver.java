/*
 * Shows the PassGeneratorSettingFragment's loading dialog while the observed status is
 * LOADING_STATUS and dismisses it on any other value.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.network.LoadingStatus;

final class PassGeneratorSettingLoadingObserver implements Observer<LoadingStatus> {
    final PassGeneratorSettingFragment fragment;

    PassGeneratorSettingLoadingObserver(PassGeneratorSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoadingStatus it) {
        // COMPLETED_STATUS, like a null status, takes the dismiss branch.
        if (it == LoadingStatus.LOADING_STATUS) {
            PassGeneratorSettingFragment.getLoadingDialog(fragment).show();
        } else {
            PassGeneratorSettingFragment.getLoadingDialog(fragment).dismiss();
        }
    }
}
