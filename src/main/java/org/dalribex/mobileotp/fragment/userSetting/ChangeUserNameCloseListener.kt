/*
 * Closes the rules popup by removing the fragment's info view from the activity container and
 * clearing infoShown, so the rules button can open it again.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.dalribex.mobileotp.ViewIds

class ChangeUserNameCloseListener(
    private val fragment: ChangeUserNameFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val container =
            fragment.activity!!.findViewById<ConstraintLayout>(ViewIds.container)
        container.removeView(fragment.infoView)
        fragment.infoShown = false
    }
}
