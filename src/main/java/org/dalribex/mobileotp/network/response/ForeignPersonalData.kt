package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

//****************************   ForeignRealCustomer Api Area   ******************************
data class ForeignPersonalData(
    @SerializedName("foreignRealCustomer")
    val foreignRealCustomer: ForeignRealCustomer,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: Message
)
