/*
 * Gson-mapped reply to confirming an activation, holding the app record, a success flag and a
 * Message.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class ConfirmActivationResponse(
    /*app Info*/
    @SerializedName("appInfo")
    val appInfo: AppInfo,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: Message
)
