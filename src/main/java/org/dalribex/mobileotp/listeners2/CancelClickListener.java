/*
 * Click handler that forwards every click to the cancel callback held for its SettingsAdapter.
 */
package org.dalribex.mobileotp.listeners2;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final SettingsAdapter owner;

    CancelClickListener(SettingsAdapter owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        // The clicked view is ignored. A null listener from getListener would raise a
        // NullPointerException here.
        SettingsAdapter.getListener(owner).cancel();
    }
}
