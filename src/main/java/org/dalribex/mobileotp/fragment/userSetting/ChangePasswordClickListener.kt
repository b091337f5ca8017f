/*
 * Validates the three password fields of ChangePasswordFragment on click and asks the fragment's
 * viewModel to update the password only if every check passes. The fields are read fresh from the
 * fragment's view on each click and tested in a fixed order. At most one snackbar appears per
 * click, and it names the first problem found.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import android.widget.EditText
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

internal class ChangePasswordClickListener(private val fragment: ChangePasswordFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Each value is trimmed, so leading or trailing spaces neither count toward the length
        // limits nor reach updatePassword.
        val curPassword =
            fragment.requireView().findViewById<EditText>(ViewIds.edtCurrentPassword).text.toString()
                .trim()
        val newPassword =
            fragment.requireView().findViewById<EditText>(ViewIds.edtNewPassword).text.toString()
                .trim()
        val confirmPassword = fragment.requireView().findViewById<EditText>(ViewIds.edtConfirmPassword).text.toString().trim()

        // The first matching branch wins. For example, a current password of "abc" stops at the
        // length check, and the new-password fields are not examined at all.
        when {
            curPassword.isEmpty() -> {
                showSnackbar(fragment.view!!, fragment.getString(R.string.enter_current_pass))
            }
            // Lengths 6 through 16 inclusive pass, so a 17-character password gets the same length
            // alert as a 5-character one.
            curPassword.length < 6 || curPassword.length > 16 ->{
                showErrorSnackbar(fragment.view!!, fragment.getString(R.string.pass_length_alert))
            }
            !curPassword.isValidPassword() -> {
                showErrorSnackbar(
                    fragment.view!!,
                    fragment.getString(R.string.enter_correct_current_pass)
                )
            }
            newPassword.isEmpty() -> {
                showSnackbar(fragment.view!!, fragment.getString(R.string.enter_new_pass))
            }
            newPassword.length < 6 || newPassword.length > 16 ->{
                showErrorSnackbar(fragment.view!!, fragment.getString(R.string.pass_length_alert))
            }
            !newPassword.isValidPassword() -> {
                showErrorSnackbar(
                    fragment.view!!,
                    fragment.getString(R.string.enter_correct_new_pass)
                )
            }
            confirmPassword.isEmpty() -> {
                showSnackbar(
                    fragment.view!!,
                    fragment.getString(R.string.enter_confirm_password)
                )
            }
            // Reusing the current password is rejected before the confirmation is compared, so
            // this error shows even when the confirmation matches.
            curPassword == newPassword -> {
                showErrorSnackbar(
                    fragment.view!!,
                    fragment.getString(R.string.enter_correct_new_pass2)
                )
            }
            // The confirmation gets no length or format check of its own, since equality with the
            // already validated new password covers it.
            newPassword == confirmPassword -> {
                fragment.viewModel.updatePassword(
                    curPassword,
                    newPassword
                )
            }
            else -> {
                showErrorSnackbar(
                    fragment.view!!,
                    fragment.getString(R.string.password_and_confirm_not_similar)
                )
            }
        }
    }
}
