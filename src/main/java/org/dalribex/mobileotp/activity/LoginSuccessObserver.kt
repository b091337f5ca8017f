/*
 * Saves the entered credentials once the login result is true.
 */
package org.dalribex.mobileotp.activity

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.activity.LoginActivity.Accessors.callSaveCredentials

class LoginSuccessObserver(val activity: LoginActivity) : Observer<Boolean> {

    override fun onChanged(isLogin: Boolean?) {
        // A false result does nothing, and a null one throws.
        if (isLogin!!)
            try {
                // Reads the username and password from the activity at the time of the change. A
                // failure to save is only printed and never reaches the user.
                callSaveCredentials(activity, activity.userName, activity.password)
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }
}
