/*
 * Plays the next spoken digit while voiceIndex is at most 8; past 8 it enables the speaker button
 * again.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.ViewIds

class PlayNextDigitRunnable constructor (private val fragment: PassGeneratorFragment): Runnable {

    override fun run() {
        // Indexes 1 to 8 hold the eight digits from SpeakerClickListener's split.
        if (this.fragment.voiceIndex <= 8) {
            this.fragment.triggerPlayNextDigit()
        } else {
            val speakerBtn: AppCompatImageView? =
                this.fragment.view?.findViewById(ViewIds.btnSpeaker)
            speakerBtn?.isEnabled = true
        }
    }
}
