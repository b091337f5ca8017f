/*
 * Writes each Long from an RxJava stream into ReceiveCodeActivity's timer text after a fixed
 * "00:", so 7 becomes "00:07".
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.widget.TextView
import io.reactivex.functions.Consumer
import org.dalribex.mobileotp.ViewIds

internal class TimerTickConsumer(private val activity: ReceiveCodeActivity) : Consumer<Long> {
    override fun accept(aLong: Long) {
        activity.findViewById<TextView>(ViewIds.txtTimer).text = String.format("00:%02d", aLong)
    }
}
