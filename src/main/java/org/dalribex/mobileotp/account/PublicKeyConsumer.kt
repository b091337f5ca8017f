package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.response.PublicKeyResponse

/**
 * Public key consumer: the server's key arrives as plain JSON, since no key is shared yet to
 * decode it with.
 */
internal class PublicKeyConsumer internal constructor(val viewModel: RegistrationViewModel) : Consumer<String> {

    override fun accept(s: String) {
        val result = Gson().fromJson<Any>(s, PublicKeyType().type) as PublicKeyResponse
        viewModel.publicKeyResponse.value = result

        // COMPLETED follows the result, as in the other response consumers.
        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
