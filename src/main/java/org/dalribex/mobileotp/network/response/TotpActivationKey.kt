/*
 * Gson builds this object nested inside SendActivationInfoResponse from a key string, a getUTC
 * Long and a list of error entries.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because errorMessageList is List<Any>, Gson decodes its elements as generic values such as
 * strings, Double numbers, lists or maps.
 */
data class TotpActivationKey(

    @field:SerializedName("errorMessageList")
    val errorMessageList: List<Any>,

    @field:SerializedName("getUTC")
    val getUTC: Long,

    @field:SerializedName("key")
    val key: String,
)
