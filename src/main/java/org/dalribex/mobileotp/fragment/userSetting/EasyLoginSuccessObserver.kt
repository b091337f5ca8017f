package org.dalribex.mobileotp.fragment.userSetting

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

/**
 * A confirmed password turns fingerprint login on ("fingerprint_state", which the login screen
 * and the settings row read) and returns to the previous screen; a wrong one shows the error.
 */
class EasyLoginSuccessObserver(
    private val fragment: EasyLoginFragment
) : Observer<Boolean> {
    override fun onChanged(success: Boolean?) {
        // A null value matches neither branch, so it changes nothing.
        if (success == true) {
            PreferenceHelper.PreferenceStore.putBoolean(OTPApplication.appContext, "fingerprint_state", true)
            fragment.findNavController().popBackStack()
        } else if (success == false) {
            // view!! throws when the value arrives while the fragment has no view.
            showErrorSnackbar(fragment.view!!, fragment.getString(R.string.user_or_password_is_incorrect))
        }
    }
}
