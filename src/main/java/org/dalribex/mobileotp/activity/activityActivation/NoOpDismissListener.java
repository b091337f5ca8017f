/*
 * Dismiss listener with an empty body, used where a listener is required but nothing should
 * happen. One shared instance is created at class load.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    NoOpDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }

    public static final NoOpDismissListener instance;

    static {
        instance = new NoOpDismissListener();
    }
}
