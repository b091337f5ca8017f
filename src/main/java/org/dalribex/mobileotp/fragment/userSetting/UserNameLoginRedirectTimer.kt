package org.dalribex.mobileotp.fragment.userSetting

import android.os.CountDownTimer
import org.dalribex.mobileotp.activity.LoginActivity

class UserNameLoginRedirectTimer internal constructor(private val  observer: UserNameChangedObserver, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * Opens the login screen and closes the current activity; as in PasswordLoginRedirectTimer, nothing
     * happens if the fragment is detached by then.
     */
    override fun onFinish() {

        val activity = observer.fragment.activity ?: return
        LoginActivity.launcher.start(activity)
        activity.finish()

    }
}
