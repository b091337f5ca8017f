/*
 * Gson-mapped delete-account reply holding a success flag and a Message.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class DeleteAccount(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: Message
)
