/*
 * Validates the delete-account form and asks the fragment's view model to delete the account only
 * when every check passes. It uses the same chain as the change-user-name form: username presence,
 * a length of 3 to 16 and the pattern, then password presence, a length of 6 to 16 and the
 * pattern. Each failure shows a snackbar on the supplied view and returns before the view model is
 * called.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import android.widget.EditText
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.isValidUserName
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar
import java.util.Locale

class DeleteAccountSubmitListener(
    private val fragment: DeleteAccountFragment,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Lowercased with the default locale, so the name passed to deleteAccount is the
        // normalized form: " Bob" becomes "bob".
        val userName =
            fragment.requireView().findViewById<EditText>(ViewIds.edtUserName).text.toString().trim()
                .lowercase(Locale.getDefault())

        val password =
            fragment.requireView().findViewById<EditText>(ViewIds.edtPassword).text.toString().trim()
        // An empty username is reported before the password is looked at, so a form with both
        // fields empty shows only the username prompt.
        if (userName.isNotEmpty()) {
            if (userName.length < 3 || userName.length > 16) {
                showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_lenght_username))
                return
            }
            val validateUserName = isValidUserName(userName)

            if (!validateUserName) {
                showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_username))
                return
            }
            if (password.isNotEmpty()) {
                if (password.length < 6 || password.length > 16) {
                    showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_lenght_password))
                    return
                }
                val validPassword = isValidPassword(password)

                if (!validPassword) {
                    showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_password))
                    return
                }

                fragment.vm.deleteAccount(userName, password)
            } else {
                showSnackbar(this.view, fragment.getString(R.string.enter_password_alert))
            }


        } else {
            showSnackbar(this.view, fragment.getString(R.string.enter_your_username))
        }
    }

}
