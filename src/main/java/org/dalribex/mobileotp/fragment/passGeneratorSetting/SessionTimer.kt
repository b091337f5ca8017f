package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.os.CountDownTimer
import org.dalribex.mobileotp.activity.LoginActivity

internal class SessionTimer(private val owner: DismissTimerListener, millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

    // Taken when the dialog closes: the user may leave the screen before the countdown ends.
    private val activity = owner.deleteAccountObserver.fragment.requireActivity()

    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * When the countdown ends, the login screen is started and the hosting activity is finished,
     * so the user must sign in again.
     */
    override fun onFinish() {

        LoginActivity.launcher.start(activity)
        activity.finish()

    }

}
