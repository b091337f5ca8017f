/*
 * Called with each new username text, it hides the focus listener's tooltip and shows it again
 * only while the field is empty.
 */
package org.dalribex.mobileotp.fragment.newUser

class UsernameTooltipUpdater(private val listener: UsernameFocusListener) : (String) -> Unit {
    fun onUsernameChanged(value: String) {
        listener.tooltip.dismiss()
        if (value.isEmpty()) {
            listener.tooltip.show()
        }
    }

    override fun invoke(value: String) {
        onUsernameChanged(value)
    }
}
