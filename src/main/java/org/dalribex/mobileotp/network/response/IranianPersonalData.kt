package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

//****************************   IranianRealCustomer Api Area   ******************************
data class IranianPersonalData(
    @SerializedName("realCustomer")
    val realCustomer: RealCustomer,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: Message
)
