package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Action;

/**
 * On completion, opens the login screen with the session-timeout notice from the main activity.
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
