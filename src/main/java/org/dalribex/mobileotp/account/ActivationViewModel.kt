/*
 * Confirms this device's activation with the server, exposing the progress and the parsed answer
 * as LiveData for the screen. requestActivation sets loadingStatus to LOADING, then runs the
 * repository call on the io scheduler and delivers the result on the main thread, where
 * AnswerConsumer fills activationResult and sets COMPLETED. The pending call is held in
 * disposables until onCleared.
 */
package org.dalribex.mobileotp.account

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.SendConfirmActivation
import org.dalribex.mobileotp.network.response.ConfirmActivationResponse
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceStore

/**
 * Confirms the activation of this device for the customer shown on the info screen.
 */
class ActivationViewModel @Inject
internal constructor(private val repository: UserRepository) : ViewModel() {

    private val cliper = Cliper()
    private val disposables = CompositeDisposable()
    val loadingStatus = MutableLiveData<LoadingStatus>()
    val responseStatus = MutableLiveData<ResponseStatus>()
    val activationResult = MutableLiveData<ConfirmActivationResponse>()

    /**
     * Sends the customer id with the device's description and the mobile number that received the
     * activation code ("phone_number"). The request and its answer are Cliper-encoded; a failed
     * call goes to ConfirmActivationFailureHandler.
     */
    @SuppressLint("HardwareIds")
    fun requestActivation(cid: String?) {
        val request = SendConfirmActivation()
        // Settings.Secure.ANDROID_ID identifies the device to the server; reading it is what the
        // HardwareIds lint warning flags.
        request.setUdId(Settings.Secure.getString(OTPApplication.instance.contentResolver, Settings.Secure.ANDROID_ID))
        request.setCId(cid)
        request.setMobile(PreferenceStore.getString(OTPApplication.instance, "phone_number"))
        // For example, SDK level 29 gives "android 29".
        request.setOsVersion("android " + Build.VERSION.SDK_INT)
        request.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL)
        // Flags 0 ask for the app's own package info without extra parts; only its versionName is
        // sent.
        request.setClientVersion(OTPApplication.instance.packageManager
                .getPackageInfo(OTPApplication.instance.packageName, 0).versionName)

        val encrypt = cliper.encode(Gson().toJson(request))

        // Set before subscribing, so the screen shows loading before the consumer's COMPLETED can
        // arrive.
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.sendConfirmActivation(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnswerConsumer(cliper, ConfirmActivationType().type, activationResult, loadingStatus),
                        ConfirmActivationFailureHandler(this)))
    }

    // Disposing the pending call keeps its consumers from posting to this cleared view model's
    // LiveData.
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
