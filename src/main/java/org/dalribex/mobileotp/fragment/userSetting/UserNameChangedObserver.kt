/*
 * Does for ChangeUserNameFragment what PasswordChangedObserver does for passwords: true shows a
 * success snackbar and starts a two-second, one-second-tick timer that redirects to login, while
 * false only logs.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.util.Log
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showSuccessSnackbar

internal class UserNameChangedObserver(val fragment: ChangeUserNameFragment) :
    Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        if (data) {

            showSuccessSnackbar(
                fragment.view!!,
                fragment.getString(R.string.user_name_changed)
            )

            val timer = UserNameLoginRedirectTimer(this, 2000L, 1000L)
            timer.start()
        } else {
            Log.d("SUCCESS", "username NOT updated")
        }
    }
}
