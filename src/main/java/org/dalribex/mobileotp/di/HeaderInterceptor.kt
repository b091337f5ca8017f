/*
 * Rewrites each outgoing request to carry the device's Android ID, plus the IMEI and the last
 * session cookie kept in preferences, then passes it on down the chain. One shared instance is
 * handed out through getInstance.
 */
package org.dalribex.mobileotp.di

import android.provider.Settings

import okhttp3.Interceptor
import okhttp3.Response

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.utils.PreferenceHelper

internal class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any existing value of the same name. A missing preference becomes an
        // empty string, and the method and body are carried over unchanged.
        val requestBuilder = request.newBuilder()
            .header("udId", Settings.Secure.getString(OTPApplication.instance.contentResolver, "android_id"))
            .header("IMEI", if(PreferenceHelper.PreferenceStore.getString(OTPApplication.instance, "imei") != null) PreferenceHelper.PreferenceStore.getString(OTPApplication.instance, "imei")!! else "")
        .header("Cookie", if(PreferenceHelper.PreferenceStore.getString(OTPApplication.instance, "last_session") != null) PreferenceHelper.PreferenceStore.getString(OTPApplication.instance, "last_session")!! else "")
        .method(request.method(), request.body())

        return chain.proceed(requestBuilder.build())
    }

    companion object {
        private val instance: HeaderInterceptor = HeaderInterceptor()
        fun getInstance(): HeaderInterceptor {
            return instance
        }
    }
}
