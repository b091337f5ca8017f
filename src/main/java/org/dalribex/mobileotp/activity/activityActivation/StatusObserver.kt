package org.dalribex.mobileotp.activity.activityActivation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

internal class StatusObserver(private val activity: ActivationInitActivity): Observer<ResponseStatus> {

    override fun onChanged(t: ResponseStatus?) {

        if (t == ResponseStatus.FAILED) {
            showErrorSnackbar(activity.findViewById<ConstraintLayout>(ViewIds.parentLayout), activity.getString(R.string.connection_error))
        }
    }
}
