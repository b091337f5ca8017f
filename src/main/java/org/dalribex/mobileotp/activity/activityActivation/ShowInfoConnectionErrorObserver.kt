/*
 * Shows a connection-error snackbar on ShowInfoActivity's parent layout whenever the observed
 * response status becomes FAILED.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

internal class ShowInfoConnectionErrorObserver(private val activity: ShowInfoActivity) : Observer<ResponseStatus> {
    override fun onChanged(responseStatus: ResponseStatus?) {
        // Only FAILED shows the snackbar; any other status, including null, leaves the screen
        // unchanged.
        if (responseStatus == ResponseStatus.FAILED) {
            activity.findViewById<ConstraintLayout>(ViewIds.parentLayout).showErrorSnackbar(
                activity.getString(R.string.connection_error)
            )
        }
    }
}
