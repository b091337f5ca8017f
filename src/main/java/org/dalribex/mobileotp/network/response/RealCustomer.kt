/*
 * Gson maps a JSON customer record onto these fields, matching each one by the key in its
 * SerializedName annotation rather than by property name.
 */
package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

data class RealCustomer(

    @field:SerializedName("birthDate")
	val birthDate: String,

    @field:SerializedName("cId")
	val cId: Int,

    @field:SerializedName("fathername")
	val fathername: String,

    @field:SerializedName("firstname")
	val firstname: String,

    @field:SerializedName("genderType")
	val genderType: String,

    @field:SerializedName("lastname")
	val lastname: String,

    @field:SerializedName("nationalCode")
	val nationalCode: Long
)
