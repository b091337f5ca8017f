/*
 * Handles the public-key response during activation. On success it stores the server key through
 * BaseActivity and reads a client-side value back from preferences. It then passes both values to
 * the activity's saveKey. On failure it shows an error dialog with the server's error number and
 * description.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.activity.BaseActivity
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.network.response.PublicKeyResponse
import org.dalribex.mobileotp.utils.PreferenceHelper

internal class PublicKeyObserver(private val activity: ActivationInitActivity): Observer<PublicKeyResponse> {

    override fun onChanged(t: PublicKeyResponse?) {

        t!!.let {
            if (t.success) {
                BaseActivity.setPublicKey(t.publicKey)
                val keyServerSide : String = t.publicKey
                // The client-side value is the preference stored under "appeeescheck", passed
                // through the activity's cliper.decodeToStrUP. The !! throws if that call returns
                // null, so saveKey is never reached in that case.
                val keyClientSide = activity.cliper.decodeToStrUP(
                    PreferenceHelper.getString(
                        activity.applicationContext,
                        "appeeescheck"
                    ), activity.applicationContext
                )!!
                activity.saveKey(keyServerSide, keyClientSide)
            } else {
                activity.errorDialog = ErrorDialog(
                    activity,
                    activity.resources.getString(R.string.error_in_dialog),
                    activity.resources.getString(R.string.an_error) + t.message.errorNumber + ":" + t.message.description
                )
                activity.errorDialog.show()
            }
        }
    }
}
