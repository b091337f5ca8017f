/*
 * Opens the new-user rule popup, with text from a string resource, only when no popup is already
 * shown.
 */
package org.dalribex.mobileotp.activity

import android.view.View
import org.dalribex.mobileotp.R

class NewUserInfoClickListener(val activity: NewUserActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!NewUserActivity.isInfoShown(activity)) {
            val rule = activity.resources.getString(R.string.new_user_rull)
            NewUserActivity.showInfo(activity, rule)
        }
    }
}
