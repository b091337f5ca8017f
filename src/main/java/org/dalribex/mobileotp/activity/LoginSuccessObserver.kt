package org.dalribex.mobileotp.activity

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.activity.LoginActivity.LoginLauncher.callSaveCredentials

class LoginSuccessObserver(val activitiy: LoginActivity) : Observer<Boolean> {

    override fun onChanged(isLogin: Boolean?) {
        // A null value throws. Save failures are printed and do not interrupt the login.
        if (isLogin!!)
            try {
                callSaveCredentials(activitiy, activitiy.userName, activitiy.password)
            } catch (exceptonSave: Exception) {
                exceptonSave.printStackTrace()
            }
    }
}
