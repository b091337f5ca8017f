/*
 * Watches the login check result and shows a wrong username or password snackbar when it is false;
 * a true result shows nothing.
 */
package org.dalribex.mobileotp.activity

import android.widget.ScrollView
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class LoginResultObserver(val activity: LoginActivity) : Observer<Boolean> {

    override fun onChanged(isValid: Boolean?) {
        // A null value throws here because of the non-null assertion.
        if (!isValid!!) {
            val view = activity.findViewById<ScrollView>(ViewIds.parentLayout)
            showErrorSnackbar(view, activity.getString(R.string.user_or_password_is_incorrect))
        }
    }
}
