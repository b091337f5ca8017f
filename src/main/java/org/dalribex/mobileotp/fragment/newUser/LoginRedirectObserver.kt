/*
 * Starts the login screen only on a true result. The host activity is finished in either case, and
 * a null value throws.
 */
package org.dalribex.mobileotp.fragment.newUser

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.activity.LoginActivity

class LoginRedirectObserver(private val fragment: SetAccountInfoFragment) : Observer<Boolean> {

    override fun onChanged(success: Boolean?) {

        if(success!!){
            LoginActivity.launcher.start(fragment.activity!!)
        }

        fragment.activity!!.finish()
    }
}
