/*
 * Click handler on LoginActivity that opens NewUserActivity through its companion start method,
 * passing the login activity.
 */
package org.dalribex.mobileotp.activity;

import android.view.View;

final class NewUserClickListener implements View.OnClickListener {
    final LoginActivity activity;

    NewUserClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewUserActivity.Companion.start(activity);
    }
}
