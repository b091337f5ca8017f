package org.dalribex.mobileotp.network.response

import com.google.gson.annotations.SerializedName

/*app Info*/
data class AppInfo(
    @SerializedName("activationIP")
    val activationIP: String,
    @SerializedName("activationMobile")
    val activationMobile: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("cId")
    val cId: Int,
    @SerializedName("clientVersion")
    val clientVersion: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("installDate")
    val installDate: Int,
    @SerializedName("installTime")
    val installTime: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("theme")
    val theme: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo
)
