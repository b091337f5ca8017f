/*
 * Gson reads a reply that carries only a success flag and its status Message, with no other
 * payload.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class SaveKeyResponse(
    @field:SerializedName("message")
    val message: Message,

    @field:SerializedName("success")
    val success: Boolean,
)
