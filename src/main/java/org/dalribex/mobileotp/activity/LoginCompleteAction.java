/*
 * Rx completion action that sets LoginActivity's back-pressed-once flag back to false through the
 * Accessors singleton when the stream completes.
 */
package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Action;

final class LoginCompleteAction implements Action {
    final LoginActivity activity;

    LoginCompleteAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity.Accessors.INSTANCE.setBackPressedOnce(activity, false);
    }
}
