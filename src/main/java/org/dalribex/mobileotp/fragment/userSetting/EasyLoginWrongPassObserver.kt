package org.dalribex.mobileotp.fragment.userSetting

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

/**
 * Reacts to the number of stored users the easy-login attempt matched; 0 means no user has the
 * shown name, as on the login screen.
 */
class EasyLoginWrongPassObserver(
    private val fragment: EasyLoginFragment
) : Observer<Int> {
    override fun onChanged(count: Int?) {
        // Any other count, or null, shows nothing; view!! throws when the fragment has no view.
        if (count == 0) {
            showErrorSnackbar(fragment.view!!, fragment.getString(R.string.user_or_password_is_incorrect))
        }
    }
}
