/*
 * On a true result, shows a success snackbar and starts a timer that moves to the login screen
 * after two seconds, while false is ignored without any message.
 */
package org.dalribex.mobileotp.fragment.userSetting

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showSuccessSnackbar

internal class PasswordChangedObserver(val fragment: ChangePasswordFragment) :
    Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        if (data) {
            showSuccessSnackbar(
                fragment.view!!,
                fragment.getString(R.string.succesful_pass_changed)
            )

            val timer = PasswordLoginRedirectTimer(this, 2000L, 1000L)
            timer.start()

        }
    }
}
