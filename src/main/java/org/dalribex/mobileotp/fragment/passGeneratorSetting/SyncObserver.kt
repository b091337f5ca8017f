/*
 * Shows a sync success dialog each time the observed flag is true, and does nothing on false. The
 * dialog is kept in the fragment's errorDialog field, replacing any dialog stored there.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.dialog.ErrorDialog

class SyncObserver(private val fragment: PassGeneratorSettingFragment) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {

        when(it) {

            true -> {
                fragment.errorDialog = ErrorDialog(
                    fragment.activity,
                    fragment.resources.getString(R.string.sync),
                    fragment.getString(R.string.succesful_sync)
                )
                fragment.errorDialog.show()
            }
            false -> {}

        }

    }
}
