/*
 * Rx completion action that resets MainActivity's back-pressed flag to false through the static
 * setBackPressed once the stream completes.
 */
package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Action;

final class MainActivityCompleteAction implements Action {
    final MainActivity activity;

    MainActivityCompleteAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.setBackPressed(activity, false);
    }
}
