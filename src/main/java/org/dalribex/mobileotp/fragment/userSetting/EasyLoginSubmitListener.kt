/*
 * Validates the easy-login form and calls the view model's login with the displayed username and
 * the entered password only when every check passes. Unlike the other submit listeners, it reads
 * the username from a TextView rather than an input field. It also shows every snackbar on
 * fragment.view, which the assertion requires to be non-null.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.isValidUserName
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar
import java.util.Locale

class EasyLoginSubmitListener(
    private val fragment: EasyLoginFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The displayed name is trimmed and lowercased with the default locale, so the length and
        // pattern checks run on the normalized value.
        val userName =
            fragment.requireView().findViewById<TextView>(ViewIds.txtViewUserName).text.toString().trim()
                .lowercase(Locale.getDefault())

        val password =
            fragment.requireView().findViewById<EditText>(ViewIds.editTxtPassword).text.toString().trim()
        if (userName.isNotEmpty()) {
            if (userName.length < 3 || userName.length > 16) {
                showErrorSnackbar(fragment.view!!, fragment.getString(R.string.enter_correct_lenght_username))
                return
            }
            val validateUserName = isValidUserName(userName)

            if (!validateUserName) {
                showErrorSnackbar(fragment.view!!, fragment.getString(R.string.enter_correct_username))
                return
            }
            // The password bounds match the other forms: 6 to 16 characters after trimming, so a
            // 5-character entry fails before the pattern check.
            if (password.isNotEmpty()) {
                if (password.length < 6 || password.length > 16) {
                    showErrorSnackbar(fragment.view!!, fragment.getString(R.string.enter_correct_lenght_password))
                    return
                }

                val validPassword = isValidPassword(password)

                if (!validPassword) {
                    showErrorSnackbar(fragment.view!!, fragment.getString(R.string.enter_correct_password))
                    return
                }

                fragment.vm.login(userName, password)
            } else {
                showSnackbar(fragment.view!!, fragment.getString(R.string.enter_password_alert))
            }


        } else {
            showSnackbar(fragment.view!!, fragment.getString(R.string.enter_your_username))
        }
    }
}
