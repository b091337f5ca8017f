/*
 * Passes each fingerprint result from the Goldfinger stream to LoginActivity through its accessor.
 * Errors are only printed and completion is ignored, so after an error no further results arrive.
 * As a DisposableObserver it can be disposed to stop delivery.
 */
package org.dalribex.mobileotp.activity

import co.infinum.goldfinger.Goldfinger
import io.reactivex.observers.DisposableObserver
import org.dalribex.mobileotp.activity.LoginActivity.Accessors.callFingerprintResult

class GoldfingerObserver(val activity: LoginActivity) : DisposableObserver<Goldfinger.Result>() {

    override fun onComplete() {

    }

    override fun onNext(goldfingerEvent: Goldfinger.Result) {
        // Every emitted result is forwarded as-is, so LoginActivity sees successes and failures
        // alike.
        callFingerprintResult(activity, goldfingerEvent)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
