/*
 * Turns an observed count of seconds into text in one whole unit and shows it in an error dialog
 * titled by error_wrongPassword_title. The value -1 selects the error_wrongPassword_accountDeleted
 * text instead.
 */
package org.dalribex.mobileotp.activity;

import androidx.lifecycle.Observer;

import org.dalribex.mobileotp.R;
import org.dalribex.mobileotp.dialog.ErrorDialog;

final class RemainingTimeObserver implements Observer<Long> {
    final LoginActivity activity;

    RemainingTimeObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Long t) {
        long seconds = t;
        // Integer division truncates. For example, 3725 gives 62 minutes and 1 hour, so the hour
        // branch prints 1. A value of 125 gives 2 minutes and 0 hours, and 45 stays in seconds.
        long minutes = seconds / 60;
        long hours = minutes / 60;

        String timeStr;
        if (hours > 0) {
            timeStr = hours + " \u0633\u0627\u0639\u062a";
        } else if (minutes > 0) {
            timeStr = minutes + " \u062f\u0642\u06cc\u0642\u0647";
        } else {
            timeStr = t + " \u062b\u0627\u0646\u06cc\u0647";
        }

        ErrorDialog dialog;
        // For -1, -1/60 truncates to 0, so the seconds text is built but goes unused. The
        // description without a time argument is shown instead.
        if (t != null && t == -1) {
            dialog = new ErrorDialog(activity, activity.getString(R.string.error_wrongPassword_title), activity.getString(R.string.error_wrongPassword_accountDeleted));
        } else {
            dialog = new ErrorDialog(activity, activity.getString(R.string.error_wrongPassword_title), activity.getString(R.string.error_wrongPassword_description, timeStr));
        }

        dialog.show();
    }
}
