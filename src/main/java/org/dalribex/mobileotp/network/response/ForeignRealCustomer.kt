/*
 * Holds a foreign real customer's personal record as Gson reads it from JSON, with each field
 * bound to its @SerializedName key.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

/**
 * birthDate stays an unparsed String, and universalId is a Long, so identifiers beyond the Int
 * range still deserialize.
 */
data class ForeignRealCustomer(
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("cId")
    val cId: Int,
    @SerializedName("fathername")
    val fathername: String,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("latinFirstName")
    val latinFirstName: String,
    @SerializedName("latinLastName")
    val latinLastName: String,
    @SerializedName("genderType")
    val genderType: String,
    @SerializedName("universalId")
    val universalId: Long
)
