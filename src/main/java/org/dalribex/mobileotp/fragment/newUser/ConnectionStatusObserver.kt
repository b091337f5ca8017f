/*
 * Shows a connection-error snackbar on the fragment's view only when the observed status is
 * FAILED. Every other status, including null, is ignored.
 */
package org.dalribex.mobileotp.fragment.newUser

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class ConnectionStatusObserver(private val fragment: SetBankInfoFragment) :
    Observer<ResponseStatus> {

    override fun onChanged(status: ResponseStatus?) {

        if (status == ResponseStatus.FAILED)
            fragment.view!!.showErrorSnackbar(fragment.getString(R.string.connection_error))
    }
}
