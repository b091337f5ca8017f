/*
 * Reacts to a Boolean result about the current password: true only writes a debug log, while false
 * shows an error snackbar on the change-password fragment's view, which must still exist.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.util.Log
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

internal class CurrentPasswordObserver(private val fragment: ChangePasswordFragment) :
    Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        if (data) {
            Log.d("SUCCESS", "current pass is correct")
        } else {
            showErrorSnackbar(
                fragment.view!!,
                fragment.getString(R.string.wrong_current_pass)
            )
        }
    }
}
