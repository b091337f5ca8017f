/*
 * Called with each new password text, it hides the focus listener's tooltip and shows it again
 * only while the field is empty.
 */
package org.dalribex.mobileotp.fragment.newUser

class PasswordTooltipUpdater(private val listener: PasswordFocusListener) : (String) -> Unit {
    fun onPasswordChanged(value: String) {
        listener.tooltip.dismiss()
        if (value.isEmpty()) {
            listener.tooltip.show()
        }
    }

    override fun invoke(value: String) {
        onPasswordChanged(value)
    }
}
