/*
 * Starts validation and login when the keyboard's Go action is pressed in a login field. Any
 * exception thrown while doing so is shown to the user as a wrong username or password snackbar.
 */
package org.dalribex.mobileotp.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.activity.LoginActivity.Accessors.callValidateAndLogin
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class LoginEditorActionListener(val activity: LoginActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions such as Next or Done are ignored. The `if` covers only the try expression.
        if (actionId == EditorInfo.IME_ACTION_GO)
            try {
                callValidateAndLogin(activity)
            } catch (ex: Exception) {
                // The snackbar is attached to the login screen's scroll view.
                val view = activity.findViewById<ScrollView>(ViewIds.parentLayout)
                showErrorSnackbar(view, activity.getString(R.string.user_or_password_is_incorrect))
            }
        // Returning false leaves the event unconsumed, so the platform still handles the action.
        return false
    }
}
