/*
 * Watches the login status code. A null or non-zero status opens the main screen, and only a zero
 * status shows the login error.
 */
package org.dalribex.mobileotp.activity

import android.widget.ScrollView
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class LoginStatusObserver(val activity: LoginActivity) : Observer<Int> {

    override fun onChanged(status: Int?) {
        // Example: status 1 or null stops the pending fingerprint read, starts MainActivity and
        // finishes the login screen; status 0 shows the error snackbar.
        if (status == null || status != 0) {
            activity.goldfinger.cancel()
            MainActivity.start(activity)
            activity.finish()
        } else {
            val view = activity.findViewById<ScrollView>(ViewIds.parentLayout)
            showErrorSnackbar(view, activity.getString(R.string.user_or_password_is_incorrect))
        }
    }
}
