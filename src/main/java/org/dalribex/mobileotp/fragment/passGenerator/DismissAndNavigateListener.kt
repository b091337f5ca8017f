/*
 * Handles clicks on the fingerprint setup dialog's OK button: it closes the dialog, then asks the
 * activity's navigation host to open the easy-login screen.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import android.view.View

import androidx.navigation.Navigation

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.dialog.WarningDialog

internal class DismissAndNavigateListener(
        private val fragment: PassGeneratorFragment,
        private val warningDialog: WarningDialog)
    : View.OnClickListener {

    override fun onClick(v: View) {
        warningDialog.dismiss()
        Navigation.findNavController(fragment.activity!!, R.id.fragment).navigate(R.id.easyLoginFragment)
    }
}
