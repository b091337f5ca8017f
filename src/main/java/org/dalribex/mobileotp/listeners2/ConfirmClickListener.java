/*
 * Click handler that forwards every click to the confirm callback held for its RequestAdapter.
 */
package org.dalribex.mobileotp.listeners2;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final RequestAdapter owner;

    ConfirmClickListener(RequestAdapter owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        // The clicked view is ignored. A null listener from getListener would raise a
        // NullPointerException here.
        RequestAdapter.getListener(owner).confirm();
    }
}
