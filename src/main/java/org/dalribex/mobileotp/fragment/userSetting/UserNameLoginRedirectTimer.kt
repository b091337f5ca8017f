package org.dalribex.mobileotp.fragment.userSetting

import android.os.CountDownTimer
import org.dalribex.mobileotp.activity.LoginActivity

class UserNameLoginRedirectTimer internal constructor(private val  observer: UserNameChangedObserver, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(p0: Long) {

    }

    /**
     * Unlike LoginRedirectTimer there is no try/catch, so a detached fragment makes activity!!
     * throw here.
     */
    override fun onFinish() {

        LoginActivity.launcher.start(observer.fragment.activity!!)
        observer.fragment.activity!!.finish()

    }
}
