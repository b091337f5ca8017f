/*
 * Click handler that removes the held view from NewUserActivity's container ConstraintLayout,
 * which it finds through findCachedView with ViewIds.container. It then sets the activity's
 * info-shown flag to false through setInfoShown.
 */
package org.dalribex.mobileotp.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.dalribex.mobileotp.ViewIds;

final class RemoveViewOnClickListener implements View.OnClickListener {
    final NewUserActivity activity;
    final View view;

    RemoveViewOnClickListener(NewUserActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ((ConstraintLayout) activity.findCachedView(ViewIds.container)).removeView(this.view);
        NewUserActivity.setInfoShown(activity, false);
    }
}
