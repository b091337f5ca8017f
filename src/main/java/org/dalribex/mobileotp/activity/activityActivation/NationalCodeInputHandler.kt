/*
 * Checks a national code as it is typed. Once exactly ten characters are present, it either shows
 * an error snackbar for a failed checksum or hides the keyboard and opens the birth-date dialog.
 */
package org.dalribex.mobileotp.activity.activityActivation

import androidx.constraintlayout.widget.ConstraintLayout
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.activity.activityActivation.EnterPersonalDataActivity.Launcher.callShowBirthDateDialog
import org.dalribex.mobileotp.utils.KeyboardUtils
import org.dalribex.mobileotp.utils.helpers.isValidNationalCodeChecksum
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class NationalCodeInputHandler(private val activity: EnterPersonalDataActivity) : (String) -> Unit {
	override fun invoke(it: String) {
		// Only validate once the full 10-digit national code has been entered
		if (it.length == 10) {
			// Any other length, such as 9 or 11, falls through with no snackbar and no dialog.
			if (!it.isValidNationalCodeChecksum()) {
				showErrorSnackbar(
					activity.findViewById<ConstraintLayout>(ViewIds.parentLayout),
					activity.getString(R.string.enter_correct_national_code)
				)
			} else {
				KeyboardUtils.hideKeyboard(activity)
				callShowBirthDateDialog(activity)
			}
		}
	}
}
