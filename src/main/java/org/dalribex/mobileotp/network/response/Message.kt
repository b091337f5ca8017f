/*
 * Holds the description, code and number that Gson fills from a JSON status object by key.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class Message(

    @field:SerializedName("description")
    val description: String,

    @field:SerializedName("errorCode")
    val errorCode: String,

    @field:SerializedName("errorNumber")
    val errorNumber: Int
)
