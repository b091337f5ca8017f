/*
 * Closes the info popup by removing the fragment's infoView from the activity's container layout,
 * then clears infoShown so PasswordRuleClickListener can open the popup again.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.dalribex.mobileotp.ViewIds

internal class RemoveOverlayClickListener(private val fragment: ChangePasswordFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity!!.findViewById<ConstraintLayout>(ViewIds.container)
            .removeView(fragment.infoView)
        fragment.infoShown = false
    }
}
