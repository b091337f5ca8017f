/*
 * On click, shows the password rule text in the fragment's info popup unless infoShown says a
 * popup is already open.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import org.dalribex.mobileotp.R

internal class PasswordRuleClickListener(private val fragment: ChangePasswordFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (!fragment.infoShown) {
            fragment.displayInfoPopup(fragment.resources.getString(R.string.change_pass_rull))
        }
    }
}
