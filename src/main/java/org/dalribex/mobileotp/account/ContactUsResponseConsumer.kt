/*
 * Turns the server's reply to a contact-us request into view-model state. The raw string goes
 * through the view model's cliper.decodeToStr and Gson parses it as a SyncResponse. The success
 * flag then decides between setting responseStatus and publishing the server's message.
 */
package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.response.SyncResponse

internal class ContactUsResponseConsumer(
    private val viewModel: ContactUsViewModel) : Consumer<String> {
    override fun accept(response: String) {
        val type = ContactUsResponseType().getType()
        val gson = Gson()
        val syncResponse: SyncResponse = gson.fromJson(viewModel.cliper.decodeToStr(response.toString()), type)

        if (syncResponse.success) {
            viewModel.responseStatus.value = ResponseStatus.SUCCESSFUL
        }
        else {
            viewModel.messageLiveData.value = syncResponse.message
        }
        // Runs after either branch, so loading ends on both outcomes.
        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
