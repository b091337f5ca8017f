/*
 * Runs whichever action the pass generator fragment's main button stands for, chosen by the
 * fragment's buttonState, and then enables the speaker button.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class ActionClickListener: View.OnClickListener {
    private val fragment: PassGeneratorFragment

    constructor(fragment: PassGeneratorFragment) {
        this.fragment = fragment
    }

    override fun onClick(v: View?) {

        // State 0 copies to the clipboard, 1 opens the mobile bank and 2 starts generation. Any
        // other value throws, so the speaker is not enabled.
        when(this.fragment.buttonState){
            0->this.fragment.triggerCopyToClipboard()
            1->this.fragment.triggerOpenMobileBank()
            2->this.fragment.triggerStartGeneration()
            else -> throw IllegalArgumentException(this.fragment.getString(R.string.wrong_action))
        }

        // Activate speaker
        val speakerBtn: AppCompatImageView? =
            this.fragment.view?.findViewById(ViewIds.btnSpeaker)
        // Does nothing when the fragment currently has no view.
        speakerBtn?.isEnabled = true

    }
}
