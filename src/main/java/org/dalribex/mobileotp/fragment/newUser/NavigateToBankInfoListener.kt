/*
 * Click listener that navigates to setBankInfoFragment using the nav controller hosted at
 * newUserFragment in the fragment's activity. Any exception, such as a missing host, is printed
 * and swallowed.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.view.View
import androidx.navigation.Navigation
import org.dalribex.mobileotp.R

class NavigateToBankInfoListener(private val fragment: SetAccountInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        try {

            Navigation.findNavController(fragment.activity!!, R.id.newUserFragment).navigate(R.id.setBankInfoFragment)

        } catch (e: Exception) {

            e.printStackTrace()
        }

    }
}
