/*
 * Observes the personal-data request status and shows a connection-error snackbar on the
 * activity's parent layout only when the status is FAILED; every other status is ignored.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class PersonalDataConnectionErrorObserver(private val activity: EnterPersonalDataActivity) : Observer<ResponseStatus> {
	override fun onChanged(status: ResponseStatus) {
		if (status == ResponseStatus.FAILED)
			showErrorSnackbar(
				activity.findViewById<ConstraintLayout>(ViewIds.parentLayout),
				activity.getString(R.string.connection_error)
			)
	}
}
