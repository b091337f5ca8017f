/*
 * Checks the disable-account form before anything goes to the network. The username and then the
 * password are tested for presence, length and format. Both are then encoded and compared with
 * values saved in preferences. Only when every check passes and a network is available does it
 * call the view model's loadUser; otherwise it shows one snackbar, or a no-network dialog kept in
 * the fragment's errorDialog.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.view.View
import android.widget.EditText
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.utils.NetworkChecker
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.encodePassword
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.isValidUserName
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

internal class ValidateClickListener(private val fragment: DisableAccountFragment, private val rootView: View) : View.OnClickListener {

    override fun onClick(view: View) {

        // Trimmed and lowercased first, so " User1 " becomes "user1" before the length and format
        // checks.
        val username = fragment.requireView().findViewById<EditText>(org.dalribex.mobileotp.ViewIds.editTxtUserName).text.toString().trim().toLowerCase()
        val password = fragment.requireView().findViewById<EditText>(org.dalribex.mobileotp.ViewIds.editTxtPassword).text.toString().trim()

        // Checks run in order and stop at the first failure, so only one snackbar is shown. Empty
        // fields get a plain prompt; malformed or wrong ones get an error snackbar.
        if (username.isEmpty()) {

            showSnackbar(rootView, fragment.getString(R.string.enter_your_username))
            return

        }
        else if (3 > username.length || 16 < username.length) {

            // Length is counted after trimming and must be 3 to 16, so "ab" (2) stops here while
            // "abc" goes on to isValidUserName.
            showErrorSnackbar(rootView, fragment.getString(R.string.enter_correct_lenght_username))
            return

        } else if (!isValidUserName(username)) {

            showErrorSnackbar(rootView, fragment.getString(R.string.enter_correct_username))
            return

        }

        else if (password.isEmpty()) {

            showSnackbar(rootView, fragment.getString(R.string.enter_password_alert))
            return

        }
        else if (6 > password.length || 16 < password.length) {

            // Passwords must be 6 to 16 characters after trimming, so "abc12" (5) stops here while
            // "abc123" goes on to isValidPassword.
            showErrorSnackbar(rootView, fragment.getString(R.string.enter_correct_lenght_password))
            return

        } else if (!isValidPassword(password)) {

            showErrorSnackbar(rootView, fragment.getString(R.string.enter_correct_password))
            return
        } else if (fragment.viewModel.cliper.encodeLocal(username, OTPApplication.instance) != PreferenceHelper.getString(OTPApplication.instance, "hashed_user_raw")
                || encodePassword(password) != PreferenceHelper.getString(OTPApplication.instance, "hashed_pass_raw")) {

            // The bank disables the token only with the name and password of the user who logged
            // in, who is then removed from this device (DeleteAccountObserver).
            showErrorSnackbar(rootView, fragment.getString(R.string.user_or_password_is_incorrect))
            return
        }

        // fragment.context is null once the fragment is detached; that case shows the no-network
        // dialog instead of crashing.
        val context = fragment.context
        if (context != null && NetworkChecker.isNetworkAvailable(context)) {

                fragment.viewModel.loadUser()

        } else {

            fragment.errorDialog = ErrorDialog(
                fragment.activity,
                fragment.resources.getString(R.string.error_in_dialog),
                fragment.resources.getString(R.string.error_noNetwork)
            )
            fragment.errorDialog.show()
        }




    }
}
