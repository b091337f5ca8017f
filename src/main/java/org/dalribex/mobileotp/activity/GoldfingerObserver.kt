package org.dalribex.mobileotp.activity

import co.infinum.goldfinger.Goldfinger
import io.reactivex.observers.i

/**
 * Forwards each fingerprint event to the login activity. Errors are only printed, so the flow
 * stops quietly.
 */
class GoldfingerObserver(val activity: LoginActivity) : i<Goldfinger.c_2>() {

    override fun onComplete() {

    }

    override fun onNext(goldfingerEvent: Goldfinger.c_2) {
        callFingerprintResult(activity, goldfingerEvent)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
