package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

/**
 * Click handler that confirms the activation on the show-info activity.
 */
final class ShowInfoActionListener implements View.OnClickListener {
    final ShowInfoActivity activity;

    ShowInfoActionListener(ShowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShowInfoActivity.callConfirmActivation(activity);
    }
}
