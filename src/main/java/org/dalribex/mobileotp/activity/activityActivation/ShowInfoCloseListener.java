/*
 * Close handler that finishes ShowInfoActivity when its view is clicked.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class ShowInfoCloseListener implements View.OnClickListener {
    final ShowInfoActivity activity;

    ShowInfoCloseListener(ShowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
