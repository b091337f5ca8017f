/*
 * Handles the answer to an activation confirmation for ShowInfoActivity. On success it saves the
 * client id from the launching intent, opens NewUserActivity and finishes the current screen. On
 * failure it builds an error dialog from the response and shows it.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.activity.NewUserActivity
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.network.response.ConfirmActivationResponse
import org.dalribex.mobileotp.utils.PreferenceHelper

internal class ActivationResultObserver(private val activity: ShowInfoActivity) : Observer<ConfirmActivationResponse> {
    override fun onChanged(confirmActivationResponse: ConfirmActivationResponse) {
        if (confirmActivationResponse.success) {
            // The "cid" intent extra is stored under the "client_id" key, and getStringExtra
            // returns null if the extra is absent.
            PreferenceHelper.put(activity.applicationContext, "client_id", activity.intent.getStringExtra("cid"))
            NewUserActivity.start(activity)
            activity.finish()
        } else {
            // The dialog is kept on the activity before being shown. Its text is the generic
            // prefix, then the error number, a colon and the description, so error 12 with
            // "Expired" reads prefix + "12:Expired".
            activity.errorDialog = ErrorDialog(
                activity,
                activity.resources.getString(R.string.error_in_dialog),
                activity.resources.getString(R.string.an_error)
                    + confirmActivationResponse.message.errorNumber
                        + ":"
                        + confirmActivationResponse.message.description
            )
            activity.errorDialog.show()
        }
    }
}
