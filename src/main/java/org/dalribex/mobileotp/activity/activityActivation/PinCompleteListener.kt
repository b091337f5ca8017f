/*
 * Forwards the complete PIN to ReceiveCodeActivity for verification, whether or not the user typed
 * it.
 */
package org.dalribex.mobileotp.activity.activityActivation

import com.goodiebag.pinview.Pinview

internal class PinCompleteListener(private val activity: ReceiveCodeActivity) : Pinview.PinViewEventListener {
    override fun onDataEntered(pinview: Pinview, fromUser: Boolean) {
        val pin = pinview.value
        ReceiveCodeActivity.callVerifyCode(activity, pin)
    }
}
