/*
 * Fills the information screen with a user's serial and client numbers, each passed through the
 * fragment's cliper.decodeLocal before display; it throws if the fragment has no view or activity.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.widget.TextView
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.model.User

class UserInfoObserver(private val fragment: InformationFragment) : Observer<User> {

    override fun onChanged(it: User) {

        fragment.requireView().findViewById<TextView>(org.dalribex.mobileotp.ViewIds.txtViewSerialNumber).text =
            fragment.cliper.decodeLocal(it.serial, fragment.activity!!)

        fragment.requireView().findViewById<TextView>(org.dalribex.mobileotp.ViewIds.txtViewClientNumber).text =
            fragment.cliper.decodeLocal(it.CID, fragment.activity!!)
    }
}
