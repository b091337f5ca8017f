/*
 * Click listener that passes a back press to the fragment's host activity and prints, then
 * swallows, any exception.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.view.View

class BankInfoBackListener(private val fragment: SetBankInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        try {

            fragment.activity!!.onBackPressed()

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
}
