/*
 * Gson fills this reply from JSON: a public key string, a success flag and a nested status
 * Message.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class PublicKeyResponse(

	@field:SerializedName("publicKey")
	val publicKey: String,

	@field:SerializedName("success")
	val success: Boolean,

	@field:SerializedName("message")
	val message: Message
)
