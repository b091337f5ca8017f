package org.dalribex.mobileotp.activity

import androidx.lifecycle.Observer

class LoginSuccessObserver<T>(val activitiy: LoginActivity) : Observer<Boolean> {

    override fun onChanged(isLogin: Boolean?) {
        // A null value throws. Save failures are printed and do not interrupt the login.
        if (isLogin!!)
            try {
                callSaveCredentials(activitiy, activitiy.getUserName(), activitiy.getPassword())
            } catch (exceptonSave: Exception) {
                exceptonSave.printStackTrace()
            }
    }
}
