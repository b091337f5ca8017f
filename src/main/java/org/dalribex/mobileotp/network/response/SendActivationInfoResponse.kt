/*
 * Gson fills this reply from JSON, with a TotpActivationKey object nested under its own key beside
 * the success flag and Message.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so it has no generated equals, hashCode, copy or toString.
 */
class SendActivationInfoResponse(

    @field:SerializedName("message")
    val message: Message,

    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("totpActivationKey")
    val totpActivationKey: TotpActivationKey
)
