/*
 * Validates the account form's username, password and confirmation, and passes them to
 * fillCredentials only when all checks pass. The checks run in a fixed order and stop at the first
 * failure. Empty fields get a plain snackbar on errorView, while bad length, bad format or a
 * mismatch get an error snackbar.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.view.View
import android.widget.EditText
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.isValidUserName
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class SubmitAccountInfoListener(
    private val fragment: SetAccountInfoFragment,
    private val errorView: View
) : View.OnClickListener {

    override fun onClick(view: View) {

        // The username is trimmed and lowercased before any check, so " Alice " is validated and
        // submitted as "alice".
        val username =
            fragment.requireView().findViewById<EditText>(ViewIds.edtFavoriteUsername).text.toString()
                .trim().toLowerCase()
        // The password is only trimmed and keeps its case.
        val password =
            fragment.requireView().findViewById<EditText>(ViewIds.edtFavoritePassword).text.toString()
                .trim()
        val passwordConfirm =
            fragment.requireView().findViewById<EditText>(ViewIds.edtConfirmFavoritePassword).text.toString()
                .trim()

        when {

            username.isEmpty() -> {
                errorView.showSnackbar(fragment.getString(R.string.enter_your_username))
            }
            // The bounds are inclusive, so 3 to 16 characters pass and "ab" (2) fails.
            username.length < 3 || username.length > 16 -> {
                errorView.showErrorSnackbar(fragment.getString(R.string.enter_correct_lenght_username))
            }
            !username.isValidUserName() -> {
                errorView.showErrorSnackbar(fragment.getString(R.string.enter_correct_username))
            }
            password.isEmpty() -> {
                errorView.showSnackbar(fragment.getString(R.string.enter_password_alert))
            }
            // Again inclusive: 6 to 16 characters pass and "abc12" (5) fails.
            password.length < 6 || password.length > 16 -> {
                errorView.showErrorSnackbar(fragment.getString(R.string.enter_correct_lenght_password))
            }
            !password.isValidPassword() -> {
                errorView.showErrorSnackbar(fragment.getString(R.string.enter_correct_password))
            }
            passwordConfirm.isEmpty() -> {
                errorView.showSnackbar(fragment.getString(R.string.enter_confirm_password))
            }
            (password == passwordConfirm) -> {
                fragment.fillCredentials(username, password)
            }
            else -> {
                errorView.showErrorSnackbar(fragment.getString(R.string.password_and_confirm_not_similar))
            }
        }

    }
}
