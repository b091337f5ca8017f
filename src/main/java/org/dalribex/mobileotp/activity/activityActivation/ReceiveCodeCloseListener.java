/*
 * Close handler that finishes ReceiveCodeActivity when its view is clicked.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.view.View;

final class ReceiveCodeCloseListener implements View.OnClickListener {
    final ReceiveCodeActivity activity;

    ReceiveCodeCloseListener(ReceiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
