/*
 * Fills the activity's Pinview with the last four characters of an incoming SMS. A message shorter
 * than four characters makes substring throw.
 */
package org.dalribex.mobileotp.activity.activityActivation

import com.goodiebag.pinview.Pinview
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.SmsBroadcastReceiver

internal class SmsCodeListener(private val activity: ReceiveCodeActivity) : SmsBroadcastReceiver.SmsCallback {
    override fun onSmsReceived(text: String) {
        val pinView = activity.findViewById<Pinview>(ViewIds.pinview)
        pinView.value = text.substring(text.length - 4)
    }
}
