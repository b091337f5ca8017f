package org.dalribex.mobileotp.fragment.passGenerator

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.ViewIds

class PassSubmitClickListener  constructor(fragment: PassGeneratorFragment) : View.OnClickListener{
    private val user = fragment

    override fun onClick(v: View?) {

        // Only an eight-character password is read aloud; any other length does nothing.
        if(this.user.generatedPass.length == 8) {
            // Playback starts at index 1, not 0.
            this.user.setVoiceIndex(1)
            // Splitting on "" gives an empty string at each end, so "12345678" yields ten entries;
            // starting at index 1 skips the leading empty one.
            this.user.setDigitSequence(this.user.generatedPass.split(""))
            this.user.triggerPlayNextDigit()

            val speakerBtn: AppCompatImageView? =
                this.user.view?.findViewById(ViewIds.btnSpeaker)
            // Disabled while digits play, so a second tap cannot start an overlapping run.
            speakerBtn?.isEnabled = false
        }
        
    }
}
