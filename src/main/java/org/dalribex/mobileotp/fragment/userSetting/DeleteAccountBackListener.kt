/*
 * Back tap on the delete-account screen moves the activity's nav host to user settings. Any
 * exception, including a null activity, is only printed.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import androidx.navigation.Navigation
import org.dalribex.mobileotp.R

class DeleteAccountBackListener(
    private val fragment: DeleteAccountFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            Navigation.findNavController(fragment.activity!!, R.id.fragment)
                .navigate(R.id.userSettingFragment)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
