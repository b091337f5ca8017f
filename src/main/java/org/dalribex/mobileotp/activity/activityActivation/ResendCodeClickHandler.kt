package org.dalribex.mobileotp.activity.activityActivation

import android.view.View

class ResendCodeClickHandler(private val activity: ReceiveCodeActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        callSubmitCode(activity, getPhoneNumber(activity))
        // The timer restarts with each resend, so the countdown always measures from the latest
        // request.
        getTimer(activity).restart()
        callClearPinView(activity)
    }
}
