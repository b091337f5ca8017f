package org.dalribex.mobileotp.fragment.passGenerator

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class ActionClickListener: View.OnClickListener {
    private val user: PassGeneratorFragment

    constructor(ctx: PassGeneratorFragment) {
        this.user = ctx
    }

    override fun onClick(v: View?) {

        // Only states 0, 1 and 2 are handled; any other value throws before the speaker is
        // enabled.
        when(this.user.buttonState){
            0->this.user.triggerCopyToClipboard()
            1->this.user.triggerOpenMobileBank()
            2->this.user.triggerStartGeneration()
            else -> throw IllegalArgumentException(this.user.getString(R.string.wrong_action))
        }

        // Activate speaker
        val speakerBtn: AppCompatImageView? =
            this.user.view?.findViewById(ViewIds.btnSpeaker)
        // Reached only when one of the three actions ran without throwing.
        speakerBtn?.isEnabled = true

    }
}
