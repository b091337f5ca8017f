/*
 * Click handler that runs MainActivity.handleBack on the activity held by a
 * NavigationDestinationListener.
 */
package org.dalribex.mobileotp.activity;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {
    final NavigationDestinationListener holder;

    MainActivityClickListener(NavigationDestinationListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // An Exception thrown by handleBack is printed and swallowed, so it does not propagate out
        // of the click callback.
        try {
            MainActivity.handleBack(holder.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
