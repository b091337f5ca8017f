/*
 * On click, navigates the activity's fragment host to userSettingFragment and then hides the
 * activity's info icon.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.view.View
import android.widget.ImageView
import androidx.navigation.Navigation
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

internal class NavigateBackClickListener(private val fragment: ChangePasswordFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Exceptions are printed and swallowed, and if navigate throws, the icon stays visible
        // because hiding comes second.
        try {
            Navigation.findNavController(fragment.requireActivity(), R.id.fragment).navigate(R.id.userSettingFragment)
            fragment.requireActivity().findViewById<ImageView>(ViewIds.info).visibility = View.GONE
        } catch (e:Exception)
        {
            e.printStackTrace()
        }
    }


}
