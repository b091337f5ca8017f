/*
 * Reacts to the delete-account result that this observer receives for the delete-account fragment.
 */
package org.dalribex.mobileotp.fragment.userSetting

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.activity.LoginActivity
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSuccessSnackbar

class DeleteAccountResultObserver(
    private val fragment: DeleteAccountFragment
) : Observer<Boolean> {
    override fun onChanged(deleted: Boolean?) {
        // A true result shows a success snackbar, starts the login activity and finishes the
        // current one, so login becomes the next screen. A false result only shows an error
        // snackbar, and a null value throws on the assertion.
        if (deleted!!) {
            showSuccessSnackbar(
                fragment.view!!,
                fragment.getString(R.string.account_removed)
            )
            LoginActivity.launcher.start(fragment.activity!!)
            fragment.activity!!.finish()
        } else {
            showErrorSnackbar(
                fragment.view!!,
                fragment.getString(R.string.problem_in_delete_account)
            )
        }
    }

}
