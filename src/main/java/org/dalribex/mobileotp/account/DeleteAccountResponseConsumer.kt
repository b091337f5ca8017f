/*
 * Turns the server's reply to a delete-account request into DisableAccountViewModel state. The
 * string is decoded with the view model's cliper and parsed by Gson into DeleteAccount. Then
 * responseStatus gets SUCCESSFUL, or messageLiveData gets the server's message.
 */
package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.response.DeleteAccount

internal class DeleteAccountResponseConsumer(
    private val viewModel: DisableAccountViewModel
) : Consumer<String> {
    override fun accept(response: String) {
        val type = DeleteAccountType().getType()
        val gson = Gson()
        val deleteAccount: DeleteAccount = gson.fromJson(viewModel.cliper.decodeToStr(response.toString()), type)

        if (deleteAccount.success) {
            viewModel.responseStatus.value = ResponseStatus.SUCCESSFUL
        }
        else {
            viewModel.messageLiveData.value = deleteAccount.message
        }

        // Set after both branches, so loading ends either way.
        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
