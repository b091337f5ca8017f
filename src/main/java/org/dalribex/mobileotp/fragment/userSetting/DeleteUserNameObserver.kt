/*
 * Observes a user count for the delete-account screen. Zero shows a wrong-username snackbar, while
 * any other value, including null, is only logged as an existing user.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.util.Log
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class DeleteUserNameObserver(
    private val fragment: DeleteAccountFragment
) : Observer<Int> {
    override fun onChanged(userCount: Int?) {
        if (userCount == 0) {
            showErrorSnackbar(fragment.view!!, fragment.getString(R.string.wrong_user_name))
        } else {
            Log.d("LOGIN", "user existed")

        }
    }

}
