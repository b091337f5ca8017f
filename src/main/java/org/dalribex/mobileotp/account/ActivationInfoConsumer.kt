package org.dalribex.mobileotp.account

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.response.SendActivationInfoResponse
import org.dalribex.mobileotp.utils.PreferenceStore

/**
 * Activation consumer: keeps the token's seed and clock offset for createUser, then hands the
 * answer to the screen.
 */
internal class ActivationInfoConsumer internal constructor(val viewModel: SetupViewModel) : Consumer<String> {

    /**
     * The response arrives Cliper-encoded. On success "seed_raw" gets the activation key and
     * "delta_raw" the server time minus the device time in ms (server 1000500 and device 1000000
     * give 500); both are stored before the screen sees the answer and moves on.
     */
    override fun accept(s: String) {
        val json = viewModel.cliper.decodeToStr(s)

        // SendActivationInfoResponseType supplies the generic type Gson needs for the parse
        // target.
        val result: SendActivationInfoResponse = Gson().fromJson(json, SendActivationInfoResponseType().type)
        // On failure nothing is stored, and any earlier "seed_raw" and "delta_raw" stay as they
        // were.
        if (result.success) {
            val activationKey = result.totpActivationKey
            PreferenceStore.store(OTPApplication.instance, "seed_raw", activationKey.key)
            // Negative when the device clock runs ahead: server 999000 and device 1000000 give
            // -1000.
            PreferenceStore.store(OTPApplication.instance, "delta_raw", (activationKey.getUTC - System.currentTimeMillis()).toString())
        }
        // Posted on failure too; the screen reads result.success.
        viewModel.getActivationResponse().value = result

        viewModel.loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
