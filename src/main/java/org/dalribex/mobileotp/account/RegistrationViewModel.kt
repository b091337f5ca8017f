/*
 * Drives the registration screens. Each action builds a request object, serializes it with Gson,
 * marks loading and starts a repository call on the io scheduler. The result is delivered on the
 * main thread to a consumer or failure handler built with this view model. Those handlers report
 * back through the LiveData fields that the getters expose. All subscriptions go into one
 * CompositeDisposable, which is cleared in onCleared so pending calls are disposed with the view
 * model.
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
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.RSAUtil
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.SaveKeyRequest
import org.dalribex.mobileotp.network.request.SendPhoneNumberRequest
import org.dalribex.mobileotp.network.response.PublicKeyResponse
import org.dalribex.mobileotp.network.response.SaveKeyResponse
import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse

class RegistrationViewModel @Inject
internal constructor(private val repository: UserRepository) : ViewModel() {
    internal var cliper = Cliper()
    private var rsaUtil = RSAUtil()
    private var disposables = CompositeDisposable()
    // These back the getters below. Their value may only be assigned on the main thread, which
    // holds for handlers because every call observes on AndroidSchedulers.mainThread().
    private val phoneNumberResponse: MutableLiveData<SendPhoneNumberResponse> = MutableLiveData()
    private val publicKeyResponse: MutableLiveData<PublicKeyResponse> = MutableLiveData()
    private val saveKeyResponse: MutableLiveData<SaveKeyResponse> = MutableLiveData()
    private val loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    private val responseStatus: MutableLiveData<ResponseStatus> = MutableLiveData()


    // The request carries the app version, device model, OS level and ANDROID_ID, plus the result
    // of rsaUtil.encrypt on keyAe with keyRs. Unlike sendPhoneNumber, the JSON is sent without
    // cliper.encode.
    fun saveKey(keyRs: String, keyAe: String) {
        val request = SaveKeyRequest()
        request.clientVersion = OTPApplication.instance.packageManager
                .getPackageInfo(OTPApplication.instance.packageName, 0).versionName
        // The two values are joined with one space, so "Acme" and "X1" give "Acme X1".
        request.deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        // For example, SDK_INT 33 gives "android 33".
        request.osVersion = "android " + Build.VERSION.SDK_INT
        request.udId = Settings.Secure.getString(OTPApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
        request.secretKey = rsaUtil.encrypt(keyAe, keyRs)
                .toString()


        // Gson omits null fields by default, so any request field left unset is absent from the
        // body.
        val json = Gson().toJson(request)
                .toString()

        // This is set on the calling thread before subscribing, so saveKey must run on the main
        // thread, because setValue throws elsewhere.
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.saveSecretKey(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveKeyConsumer(this),
                        SaveKeyFailureHandler(this)))
    }


    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending call but leaves the container usable, unlike dispose().
        disposables.clear()
    }

    @SuppressLint("CheckResult")
    fun sendPhoneNumber(mobile: String, udId: String) {
        // The JSON of mobile and udId goes through cliper.encode before sending. Here the caller
        // supplies udId, whereas saveKey reads ANDROID_ID itself.
        val request = SendPhoneNumberRequest()
        request.mobile = mobile
        request.udId = udId

        val json = Gson().toJson(request)
                .toString()
        val encrypt = cliper.encode(json)

        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.sendPhoneNumber(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhoneNumberConsumer(this),
                        PhoneNumberFailureHandler(this)))

    }

    fun getPhoneNumberResponse(): MutableLiveData<SendPhoneNumberResponse> {
        return phoneNumberResponse
    }

    fun getLoadingStatus(): MutableLiveData<LoadingStatus> {
        return loadingStatus
    }

    // Shows the loading state right away; PublicKeyConsumer or FetchPublicKeyFailureHandler takes over
    // when the call returns.
    fun fetchPublicKey() {
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.fetchPublicKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PublicKeyConsumer(this), FetchPublicKeyFailureHandler(this)))
    }

    fun getPublicKeyResponse(): MutableLiveData<PublicKeyResponse> {
        return publicKeyResponse
    }

    fun getResponseStatus(): MutableLiveData<ResponseStatus> {
        return responseStatus
    }

    fun getSaveKeyResponse(): MutableLiveData<SaveKeyResponse> {
        return saveKeyResponse
    }


}
