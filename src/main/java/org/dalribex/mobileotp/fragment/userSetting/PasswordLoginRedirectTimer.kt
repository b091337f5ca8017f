/*
 * After the countdown, opens LoginActivity through its launcher and finishes the current activity,
 * both reached through the observer's fragment, while ticks do nothing.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.os.CountDownTimer
import org.dalribex.mobileotp.activity.LoginActivity

class PasswordLoginRedirectTimer internal constructor(private val  observer: PasswordChangedObserver,millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // If the fragment is detached by then, requireActivity throws, and the catch skips the
        // redirect.
        try {
            LoginActivity.launcher.start(observer.fragment.requireActivity())
            observer.fragment.requireActivity().finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
