/*
 * Click handler that opens the birth-date dialog on the given activity, whatever view was clicked.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.view.View
import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity.Launcher.callShowBirthDateDialog

class BirthDateClickHandler(private val activity: EnterPersonalDataActivity) : (View) -> Unit {
	override fun invoke(it: View) {
		callShowBirthDateDialog(activity)
	}
}
