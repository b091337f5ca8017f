/*
 * Starts spoken playback of the generated pass when the speaker is tapped, only for an 8-character
 * pass.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.ViewIds

class SpeakerClickListener  constructor(private val fragment: PassGeneratorFragment) : View.OnClickListener{

    override fun onClick(v: View?) {

        if(this.fragment.generatedPass.length == 8) {
            this.fragment.setVoiceIndex(1)
            // split("") adds a leading and a trailing empty string, so "12345678" gives 10 items
            // with the digits at indexes 1 to 8; playback therefore starts at index 1.
            this.fragment.setDigitSequence(this.fragment.generatedPass.split(""))
            this.fragment.triggerPlayNextDigit()

            val speakerBtn: AppCompatImageView? =
                this.fragment.view?.findViewById(ViewIds.btnSpeaker)
            // Stays disabled during playback until PlayNextDigitRunnable sees voiceIndex above 8.
            speakerBtn?.isEnabled = false
        }
        
    }
}
