package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.response.SaveKeyResponse

/**
 * Save key consumer: the answer to the key exchange is plain JSON, like its request.
 */
internal class SaveKeyConsumer internal constructor(val viewModel: RegistrationViewModel) : Consumer<String> {

    override fun accept(s: String) {
        val result = Gson().fromJson<Any>(s, SaveKeyResponseType().type) as SaveKeyResponse
        viewModel.saveKeyResponse.value = result

        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
