package org.dalribex.mobileotp.fragment.newUser

import android.view.View
import android.widget.EditText
import com.tooltip.Tooltip
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.listeners.addOnTextChangedListener

/**
 * Shows the username tooltip while the field has focus and hides it when focus is lost.
 */
class UsernameFocusListener(
    private val fragment: SetAccountInfoFragment,
    val tooltip: Tooltip,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        (if (hasFocus) tooltip.show() else tooltip.dismiss())
            .also {
                val textBox = fragment.requireView().findViewById<EditText>(ViewIds.edtFavoriteUsername)
                // A new text listener is added on every focus change, so listeners build up on the
                // field.
                UsernameTextLambda(this).let { onValueChanged ->
                    fragment.apply {
                        textBox.addOnTextChangedListener(onValueChanged)
                    }
                }
            }
    }
}
