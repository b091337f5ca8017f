/*
 * Shows the user-name rules text through the fragment's popup, but only while infoShown is false.
 * A tap while the popup is marked shown does nothing.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import org.dalribex.mobileotp.R

class ChangeUserNameRulesListener(
    private val fragment: ChangeUserNameFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.infoShown){
            val text = fragment.resources.getString(R.string.change_useranem_rull)
            fragment.showInfoPopup(text)
        }
    }
}
