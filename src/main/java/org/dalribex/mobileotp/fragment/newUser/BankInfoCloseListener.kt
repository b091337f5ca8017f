/*
 * Click listener that finishes the fragment's host activity and prints, then swallows, any
 * exception, such as a missing activity.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.view.View

class BankInfoCloseListener(private val fragment: SetBankInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        try {

            fragment.activity!!.finish()
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
}
