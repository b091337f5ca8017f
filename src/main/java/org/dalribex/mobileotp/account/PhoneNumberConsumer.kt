package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse

/**
 * Phone number consumer of the registration screen.
 */
internal class PhoneNumberConsumer internal constructor(val viewModel: RegistrationViewModel) : Consumer<String> {

    /**
     * The response arrives Cliper-encoded, as its request was sent, and is decoded to JSON before
     * parsing.
     */
    override fun accept(s: String) {
        val json = viewModel.cliper.decodeToStr(s)

        val result = Gson().fromJson<Any>(json, SendPhoneNumberResponseType().type) as SendPhoneNumberResponse
        viewModel.phoneNumberResponse.value = result

        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
