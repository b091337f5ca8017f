package org.dalribex.mobileotp.fragment.newUser

/**
 * Hides the tooltip on each password edit and shows it again only when the field is empty.
 */
class PasswordTextLambda(private val listener: PasswordFocusListener) : (String) -> Unit {
    fun onPasswordChanged(value: String) {
        listener.tooltip.dismiss()
        if (value.isEmpty()) {
            listener.tooltip.show()
        }
    }

    override fun invoke(p1: String) {
        onPasswordChanged(p1)
    }
}
