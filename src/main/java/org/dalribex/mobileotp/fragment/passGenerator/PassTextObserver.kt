package org.dalribex.mobileotp.fragment.passGenerator

import androidx.lifecycle.Observer

/**
 * The type parameter T is never used; only String values are observed.
 */
class PassTextObserver<T>(activity: PassGeneratorFragment) : Observer<String> {

    private val user = activity
    override fun onChanged(value: String) {
        // Each new value replaces the shown password.
        user.setGeneratedPass(value)
    }

}
