/*
 * Handles a returned sync call. It decodes the body with the view model's cliper and parses a
 * SyncResponse. On success it stores the server-to-device clock offset in tempUser's delta and
 * persists the user; otherwise it shows the server message.
 */
package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.response.SyncResponse

/**
 * Sync api call is successfully performed.
 */
internal class SynchronizeOtpResponseConsumer internal constructor(val viewModel: SynchronizeOtpViewModel) : Consumer<String> {
    override fun accept(s: String) {
        // SUCCESSFUL only means the call returned, since sync.success can still be false below.
        viewModel.responseStatus.value = ResponseStatus.SUCCESSFUL
        val responseStr = viewModel.cliper.decodeToStr(s)

        val sync: SyncResponse = Gson().fromJson(responseStr, SynchronizeOtpResponseType().type)

        if (sync.success) {
            // For example, server time 1000500 and local time 1000000 give a delta of 500 ms.
            viewModel.tempUser.delta = sync.time - System.currentTimeMillis()
            viewModel.persistUser(viewModel.tempUser)
        } else {
            viewModel.messageLiveData.value = sync.message
        }
        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
