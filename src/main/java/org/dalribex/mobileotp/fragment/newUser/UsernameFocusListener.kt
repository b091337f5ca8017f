/*
 * Shows the username tooltip while the field has focus and hides it when focus leaves. On the
 * first focus change it also attaches a UsernameTooltipUpdater, so that later typing keeps the
 * tooltip matched to whether the field is empty.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.view.View
import android.widget.EditText
import com.tooltip.Tooltip
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.listeners.addOnTextChangedListener

class UsernameFocusListener(
    private val fragment: SetAccountInfoFragment,
    val tooltip: Tooltip,
) : View.OnFocusChangeListener {
    // The text listener is added on the first focus change only.
    private var textListenerAdded = false

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        (if (hasFocus) tooltip.show() else tooltip.dismiss())
            .also {
                if (textListenerAdded) return
                textListenerAdded = true
                val textBox = fragment.requireView().findViewById<EditText>(ViewIds.edtFavoriteUsername)
                textBox.addOnTextChangedListener(UsernameTooltipUpdater(this))
            }
    }
}
