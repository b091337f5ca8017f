/*
 * Switches the personal-data form between two layouts on each click, using the activity's
 * isForeignUser flag to track the current mode. Each branch swaps the small nationality icon and
 * label, the large icon, the description text and which of the two view groups is visible. It then
 * inverts the flag so the next click goes the other way.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class NationalityToggleHandler(private val activity: EnterPersonalDataActivity) :
	(View) -> Unit {
	override fun invoke(it: View) {
		// Switches the form between the Iranian and the foreign user layouts
		if (activity.isForeignUser) {
			// The small icon and label name the mode the user can switch to, not the current one:
			// after this branch the Iranian layout is shown, labelled with the foreign option.
			activity.findViewById<AppCompatImageView>(ViewIds.imgUserNationality)
				.setImageResource(R.drawable.ic_national_small_vector)
			activity.findViewById<TextView>(ViewIds.txtUserNationality)
				.text = activity.getString(R.string.foreign_user)
			activity.findViewById<AppCompatImageView>(ViewIds.imgIcon)
				.setImageResource(R.drawable.ic_iranian_big_vector)
			activity.findViewById<TextView>(ViewIds.txtDescription)
				.text = activity.getString(R.string.enter_data_iranian)
			activity.findViewById<Group>(ViewIds.iranianGroup).visibility = View.VISIBLE
			activity.findViewById<Group>(ViewIds.foreignGroup).visibility = View.GONE
			activity.isForeignUser = false
		} else {
			activity.findViewById<AppCompatImageView>(ViewIds.imgUserNationality)
				.setImageResource(R.drawable.ic_iranian_small_vector)
			activity.findViewById<TextView>(ViewIds.txtUserNationality)
				.text = activity.getString(R.string.iranian_user)
			activity.findViewById<AppCompatImageView>(ViewIds.imgIcon)
				.setImageResource(R.drawable.ic_national_big_vector)
			activity.findViewById<TextView>(ViewIds.txtDescription)
				.text = activity.getString(R.string.enter_data_foreign)
			activity.findViewById<Group>(ViewIds.iranianGroup).visibility = View.GONE
			activity.findViewById<Group>(ViewIds.foreignGroup).visibility = View.VISIBLE
			activity.isForeignUser = true
		}
	}
}
