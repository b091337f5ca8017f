package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.os.CountDownTimer
import org.dalribex.mobileotp.activity.LoginActivity

internal class SessionTimer(private val owner: DismissTimerListener, MillisUntilFinished: Long, CountdownInter: Long) :
        CountDownTimer(MillisUntilFinished, CountdownInter) {


    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * When the countdown ends, the login screen is started and the hosting activity is finished,
     * so the user must sign in again.
     */
    override fun onFinish() {

        LoginActivity.launcher.start(owner.parentTask.fragment.activity!!)
        owner.parentTask.fragment.activity!!.finish()

    }

}
