/*
 * On click, resends the request for the activity's stored phone number, restarts its countdown
 * timer and clears the PIN entry view, in that order.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.view.View
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity.Companion.callClearPinView
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity.Companion.callResendPhoneNumber
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity.Companion.getPhoneNumber
import org.dalribex.mobileotp.activity.activityActivation.ReceiveCodeActivity.Companion.getTimer

class ResendCodeClickHandler(private val activity: ReceiveCodeActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        callResendPhoneNumber(activity, getPhoneNumber(activity))
        // The timer restarts right away on click, not when the resend request completes.
        getTimer(activity).restart()
        callClearPinView(activity)
    }
}
