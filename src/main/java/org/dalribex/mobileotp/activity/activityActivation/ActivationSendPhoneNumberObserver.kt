/*
 * Handles the result of submitting a phone number. On success it hides the keyboard and opens
 * ReceiveCodeActivity with the returned activation code and the normalized phone number. On
 * failure it shows an error dialog whose message combines the response's error number and
 * description.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse
import org.dalribex.mobileotp.utils.KeyboardUtils
import org.dalribex.mobileotp.utils.StringUtil

class ActivationSendPhoneNumberObserver(private val activity: ActivationInitActivity) :
	Observer<SendPhoneNumberResponse> {

	override fun onChanged(response: SendPhoneNumberResponse?) {
		// The `!!` means a null response throws here instead of being skipped.
		if (response!!.success) {
			val activationCode = response.activationCode
			val phoneNumber = StringUtil.normalizePhoneNumber(activity.phoneNumber)
			val intent = ReceiveCodeActivity.createIntent(activity, activationCode, phoneNumber)
			KeyboardUtils.hideKeyboard(activity)
			activity.startActivity(intent)
		} else {
			activity.errorDialog = ErrorDialog(
				activity, "خطا", "خطای${response.message.errorNumber}:${
					response.message.description
				}"
			)
			activity.errorDialog.show()
			// The dialog is kept on the activity, and once shown it gets a shared no-op dismiss
			// listener.
			activity.errorDialog.setOnDismissListener(NoOpDismissListener.instance)
		}
	}
}
