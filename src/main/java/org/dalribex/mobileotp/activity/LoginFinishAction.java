package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Action;

/**
 * On completion, launches the next screen from the activity held by the holder.
 */
final class LoginFinishAction implements Action {
    final MainActivity holder;

    LoginFinishAction(MainActivity holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        LoginActivity.launcher.startWithTimeoutError(holder);
    }
}
