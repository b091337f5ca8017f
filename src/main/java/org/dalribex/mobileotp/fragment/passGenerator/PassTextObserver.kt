package org.dalribex.mobileotp.fragment.passGenerator

import androidx.lifecycle.Observer

/**
 * Only String values are observed.
 */
class PassTextObserver(activity: PassGeneratorFragment) : Observer<String> {

    private val user = activity
    override fun onChanged(value: String) {
        // Each new value replaces the shown password.
        user.setGeneratedPass(value)
    }

}
