/*
 * Reacts to the password check in ChangeUserNameFragment: true only logs, while false shows a
 * wrong-password error snackbar on the fragment's view, which must not be null.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.util.Log
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

internal class UserNamePasswordObserver(private val fragment: ChangeUserNameFragment) :
    Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        if (data) {
            Log.d("SUCCESS", "is correct password")
        } else {
            showErrorSnackbar(fragment.view!!, fragment.getString(R.string.wrong_pass))
        }
    }
}
