/*
 * Success handler for the phone-number request: decodes the response with the view model's cliper,
 * parses it with Gson and publishes the result.
 */
package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse

/**
 * Phone number consumer
 */

internal class PhoneNumberResponseConsumer internal constructor(val viewModel: SendPhoneNumberViewModel) : Consumer<String> {

    override fun accept(s: String) {
        val json = viewModel.cliper.decodeToStr(s)

        val result: SendPhoneNumberResponse = Gson().fromJson(json, PhoneNumberResponseType().type)
        viewModel.phoneNumberResult.value = result

        // This is set after the result, so observers see the data before loading ends.
        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
