/*
 * Observes a Boolean password-match result for the delete-account screen. A mismatch shows a
 * wrong-password snackbar, a match is only logged, and null throws on the assertion.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.util.Log
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class DeletePasswordObserver(
    private val fragment: DeleteAccountFragment
) : Observer<Boolean> {
    override fun onChanged(matched: Boolean?) {
        if (matched!!) {
            Log.d("SUCCESS", "pass is ok")
        } else {
            showErrorSnackbar(fragment.view!!, fragment.getString(R.string.wrong_pass))


        }
    }

}
