/*
 * Back tap on the user-name change screen moves the activity's nav host to user settings and then
 * hides the activity's info icon.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.Navigation
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class ChangeUserNameBackListener(
    private val fragment: ChangeUserNameFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            Navigation.findNavController(fragment.activity!!, R.id.fragment)
                .navigate(R.id.userSettingFragment)
            // The icon is hidden only after navigation succeeds. If navigate throws, the catch
            // skips this step and the icon stays visible.
            val view = fragment.activity!!.findViewById<AppCompatImageView>(
                ViewIds.info)
            view!!.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
