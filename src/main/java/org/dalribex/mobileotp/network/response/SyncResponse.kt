/*
 * Gson reads a reply carrying a time value as a Long, a success flag and the nested status
 * Message.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class SyncResponse(
	@field:SerializedName("time")
	val time: Long,

	@field:SerializedName("success")
	val success: Boolean,

	@field:SerializedName("message")
	val message: Message
)
