/*
 * Handles the activation response for the bank-info screen. On success it saves the CID typed into
 * the fragment's view under "CID_TEMP" and navigates to the accountInfo destination. Otherwise it
 * shows an error dialog built from the response's error number and description.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.network.response.SendActivationInfoResponse
import org.dalribex.mobileotp.utils.PreferenceHelper

class ActivationResponseObserver(private val fragment: SetBankInfoFragment) :
    Observer<SendActivationInfoResponse> {

    override fun onChanged(sendActivationInfoResponse: SendActivationInfoResponse?) {

        // A null response throws here because it is force-unwrapped. The fragment's view must
        // still exist, since the CID is read from it below.
        if (sendActivationInfoResponse!!.success) {

            PreferenceHelper.put(
                OTPApplication.getAppContext(),
                "CID_TEMP",
                fragment.requireView().findViewById<EditText>(ViewIds.edtCId).text.toString()
            )

            fragment.findNavController().navigate(R.id.accountInfo)

        } else {

            // The dialog is kept on the fragment before it is shown, so the fragment holds the
            // reference.
            fragment.errorDialog = ErrorDialog(
                fragment.activity!!,
                fragment.resources.getString(R.string.error_in_dialog),
                fragment.resources.getString(R.string.an_error)
                        + sendActivationInfoResponse.message.errorNumber
                        + ":"
                        + sendActivationInfoResponse.message.description
            )
            fragment.errorDialog.show()
        }
    }
}
