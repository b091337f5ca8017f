package org.dalribex.mobileotp.fragment.passGenerator

import androidx.appcompat.widget.AppCompatImageView

import org.dalribex.mobileotp.ViewIds

class ClearPassRunnable(activity: PassGeneratorFragment) : Runnable {

    private val user = activity
    override fun run() {

        try {
            // Exceptions from masking the password are logged and swallowed, so the speaker button
            // below is still disabled.
            this.user.triggerShowMaskedPass()
        } catch (E: Exception) {
            E.printStackTrace()
        }

        val speakerBtn: AppCompatImageView? =
            this.user.view?.findViewById(ViewIds.btnSpeaker)
        // Safe call: if the fragment has no view yet or has lost it, nothing is disabled.
        speakerBtn?.isEnabled = false
    }

}
