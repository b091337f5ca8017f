package org.dalribex.mobileotp.fragment.passGenerator

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.ViewIds

class PassLengthCheckRunnable constructor (fragment: PassGeneratorFragment): Runnable {

    private val user = fragment

    override fun run() {
        // Indexes 1 to 8 cover the eight digits; past 8 playback is finished.
        if (this.user.voiceIndex <= 8) {
            this.user.triggerPlayNextDigit()
        } else {
            val speakerBtn: AppCompatImageView? =
                this.user.view?.findViewById(ViewIds.btnSpeaker)
            // Re-enabled only once all digits have been played.
            speakerBtn?.isEnabled = true
        }
    }
}
