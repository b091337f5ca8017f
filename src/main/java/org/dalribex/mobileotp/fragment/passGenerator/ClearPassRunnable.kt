/*
 * Masks the shown pass and disables the speaker button, as a Runnable the fragment can post.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.ViewIds

class ClearPassRunnable(private val fragment: PassGeneratorFragment) : Runnable {

    override fun run() {

        // Failures are printed rather than rethrown, so the speaker button is still disabled.
        try {
            this.fragment.triggerShowMaskedPass()
        } catch (E: Exception) {
            E.printStackTrace()
        }

        val speakerBtn: AppCompatImageView? =
            this.fragment.view?.findViewById(ViewIds.btnSpeaker)
        speakerBtn?.isEnabled = false
    }

}
