/*
 * Shows the password tooltip while the field has focus and dismisses it when focus leaves. On the
 * first focus change it also attaches a PasswordTooltipUpdater, built with this listener, to the
 * password field's text changes.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.view.View
import android.widget.EditText
import com.tooltip.Tooltip
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.listeners.addOnTextChangedListener

class PasswordFocusListener(
    private val fragment: SetAccountInfoFragment,
    val tooltip: Tooltip
) : View.OnFocusChangeListener {
    // The text listener is added on the first focus change only.
    private var textListenerAdded = false

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            tooltip.show()
        } else {
            tooltip.dismiss()
        }

        // Returning here keeps later focus changes from stacking duplicate text listeners.
        if (textListenerAdded) return
        textListenerAdded = true
        val edtPassword = fragment.requireView().findViewById<EditText>(ViewIds.edtFavoritePassword)

        addOnTextChangedListener(edtPassword, PasswordTooltipUpdater(this))
    }
}
