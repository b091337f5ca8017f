/*
 * Reacts to the status of the account-disable request by ignoring anything but success; on success
 * it shows a confirmation dialog, gives its dismiss listener this observer, and asks the
 * fragment's delete view model to remove the user typed in the form.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.widget.EditText
import androidx.lifecycle.Observer
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.network.ResponseStatus

class DeleteAccountObserver (val fragment : DisableAccountFragment) : Observer<ResponseStatus> {

    override fun onChanged(it: ResponseStatus) {

        when(it) {

            ResponseStatus.SUCCESSFUL -> {
                fragment.errorDialog = ErrorDialog(fragment.activity, fragment.getString(R.string.operation_accomplished), fragment.getString(R.string.succesful_delete_account))
                fragment.errorDialog.show()
                fragment.errorDialog.setOnDismissListener(DismissTimerListener(this))
                // The form is read the same way as in ValidateClickListener, trimmed and with the
                // name lowercased, so the user deleted is the one that was checked there.
                val username = fragment.requireView().findViewById<EditText>(org.dalribex.mobileotp.ViewIds.editTxtUserName).text.toString().trim().toLowerCase()
                val password = fragment.requireView().findViewById<EditText>(org.dalribex.mobileotp.ViewIds.editTxtPassword).text.toString().trim()
                fragment.deleteViewModel.deleteUser(username, password)

            }
            else -> {}
        }

    }


}
