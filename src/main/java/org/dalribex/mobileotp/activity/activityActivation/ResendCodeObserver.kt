/*
 * Handles the answer to a resend request on ReceiveCodeActivity. On success it saves the phone
 * number, hides the keyboard, confirms with a snackbar and hands the new activation code to the
 * activity. On failure it builds an error dialog from the server's error number and description
 * and shows it.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse
import org.dalribex.mobileotp.utils.KeyboardUtils
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.showSuccessSnackbar

internal class ResendCodeObserver(private val activity: ReceiveCodeActivity, private val phoneNumber: String) :
    Observer<SendPhoneNumberResponse> {
    override fun onChanged(response: SendPhoneNumberResponse) {
        if (response.success) {
            // The number is stored only after the server accepts it, so a failed resend keeps the
            // previously saved value.
            PreferenceHelper.putString(activity.applicationContext, "phone_number", phoneNumber)
            KeyboardUtils.hideKeyboard(activity)

            val layout = activity.findViewById<ConstraintLayout>(ViewIds.parentLayout)
            val message = activity.getString(R.string.resend_activation_code)

            showSuccessSnackbar(layout, message)
            ReceiveCodeActivity.setActivationCode(activity,  response.activationCode)


        } else {
            // The dialog is stored on the activity before it is shown, so the activity's
            // getErrorDialog returns this same dialog afterwards.
            ReceiveCodeActivity.setErrorDialog(activity, ErrorDialog(activity, "خطا", "خطای${response.message.errorNumber}:${response.message.description}"))
            ReceiveCodeActivity.getErrorDialog(activity).show()
        }
    }
}
