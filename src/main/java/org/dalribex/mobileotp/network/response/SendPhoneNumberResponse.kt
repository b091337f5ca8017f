/*
 * Gson reads a reply holding an activationCode string, a success flag and the nested status
 * Message.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class SendPhoneNumberResponse(
    @field:SerializedName("message")
    val message: Message,

    @field:SerializedName("activationCode")
    val activationCode: String,

    @field:SerializedName("success")
    val success: Boolean
)
