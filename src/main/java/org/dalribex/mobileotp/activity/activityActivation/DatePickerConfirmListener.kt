/*
 * Copies the date chosen in the activity's Persian date picker into the year, month and day text
 * views, then dismisses the dialog.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.view.View
import android.widget.TextView
import org.dalribex.mobileotp.ViewIds

class DatePickerConfirmListener(private val activity: EnterPersonalDataActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.findViewById<TextView>(ViewIds.txtYear).text =
			activity.dialog.datePicker.displayPersianDate.year.toString()
		// Month and day below 10 get a leading zero, so 3 becomes "03" while 12 stays "12"; the
		// year above is written without padding.
		activity.findViewById<TextView>(ViewIds.txtMonth).text = if (activity.dialog.datePicker.displayPersianDate.month > 9) activity.dialog.datePicker.displayPersianDate.month.toString() else "0${activity.dialog.datePicker.displayPersianDate.month}"
		activity.findViewById<TextView>(ViewIds.txtDay).text = if (activity.dialog.datePicker.displayPersianDate.day > 9) activity.dialog.datePicker.displayPersianDate.day.toString() else "0${activity.dialog.datePicker.displayPersianDate.day}"
		activity.dialog.dismiss()
	}
}
