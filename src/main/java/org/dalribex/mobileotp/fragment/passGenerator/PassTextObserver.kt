/*
 * Hands every string emitted by the observed LiveData straight to the fragment's setGeneratedPass.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import androidx.lifecycle.Observer

/**
 * Only String values are observed.
 */
class PassTextObserver(private val fragment: PassGeneratorFragment) : Observer<String> {

    override fun onChanged(value: String) {
        fragment.setGeneratedPass(value)
    }

}
