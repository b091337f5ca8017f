/*
 * An RxJava completion action for ReceiveCodeActivity that makes the resend-code views visible and
 * hides the soft keyboard.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.view.View
import androidx.constraintlayout.widget.Group
import io.reactivex.functions.Action
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.KeyboardUtils

internal class ResendCodeCompleteAction(private val activity: ReceiveCodeActivity) : Action {
    override fun run() {
        activity.findViewById<Group>(ViewIds.resendCodeGroup).visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(activity)
    }
}
