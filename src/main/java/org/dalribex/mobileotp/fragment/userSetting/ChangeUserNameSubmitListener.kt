/*
 * Validates the change-user-name form and asks the fragment's view model to rename only when every
 * check passes. Checks run in a fixed order, and the first failure shows a snackbar on the
 * supplied view and returns: username presence, length and pattern, then password presence, length
 * and pattern, then the comparison with the locally stored name.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import android.widget.EditText
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.isValidUserName
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar
import java.util.Locale

class ChangeUserNameSubmitListener(
    private val fragment: ChangeUserNameFragment,
    private val view : View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Trimmed and lowercased with the default locale, so "  Alice " becomes "alice" before any
        // check and before the comparison with the stored name.
        val userName =
            fragment.requireView().findViewById<EditText>(ViewIds.edtFavoriteUsername).text.toString().trim()
                .lowercase(Locale.getDefault())

        val password =
            fragment.requireView().findViewById<EditText>(ViewIds.edtPassword).text.toString().trim()
        if (userName.isNotEmpty()) {
            // The bound is 3 to 16 characters inclusive after trimming: "ab" fails, while "abc"
            // and any 16-character name pass to the pattern check.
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
                // The password must be 6 to 16 characters after trimming. Unlike the username, it
                // is not lowercased, so its case is sent as typed.
                if (password.length < 6 || password.length > 16) {
                    showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_lenght_password))
                    return
                }
                val validPassword = isValidPassword(password)
                if (!validPassword) {
                    showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_password))
                    return
                }

                // The new user name must differ from the one stored locally
                val preUserName = fragment.cliper.decodeLocal(
                    PreferenceHelper.PreferenceStore.get(
                        OTPApplication.appContext,
                        "hashed_user_raw"
                    )!!,
                    OTPApplication.appContext
                )

                // Equal names stop here, so the view model is never asked to rename to the current
                // name.
                if (userName == preUserName) {
                    showErrorSnackbar(this.view, fragment.getString(R.string.enter_correct_new_user2))
                    return
                }
                fragment.vm.changeUserName(userName, password)
            } else {
                showSnackbar(this.view, fragment.getString(R.string.enter_password_alert))
            }


        } else {
            // An empty username is reported before the password is read, so a form with both
            // fields empty shows only this prompt.
            showSnackbar(this.view, fragment.getString(R.string.enter_your_username))
        }
    }

}
