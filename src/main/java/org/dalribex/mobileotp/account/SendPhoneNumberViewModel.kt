/*
 * Submits the user's mobile number together with the device's ANDROID_ID. sendPhoneNumber builds a
 * SendPhoneNumberRequest, serializes it with Gson, encodes it with cliper and sends it through
 * UserRepository.sendPhoneNumber on the io scheduler. PhoneNumberResponseConsumer and
 * SendPhoneNumberFailureHandler get the result on the main thread, with this view model as their
 * target. onCleared disposes a pending call.
 */
package org.dalribex.mobileotp.account

import android.provider.Settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.SendPhoneNumberRequest
import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse
import org.dalribex.mobileotp.repository.UserRepository

class SendPhoneNumberViewModel
@Inject
internal constructor(private val repository: UserRepository) : ViewModel() {
    internal val cliper: Cliper = Cliper()
    val phoneNumberResult = MutableLiveData<SendPhoneNumberResponse>()
    val loadingStatus = MutableLiveData<LoadingStatus>()
    val responseStatus = MutableLiveData<ResponseStatus>()

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    fun sendPhoneNumber(mobile: String) {
        val sendPhoneNumberRequest = SendPhoneNumberRequest()
        sendPhoneNumberRequest.setMobile(mobile)
        // ANDROID_ID is read through the application's content resolver and sent as the udId
        // field.
        sendPhoneNumberRequest.setUdId(Settings.Secure.getString(OTPApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID))
        val request = Gson().toJson(sendPhoneNumberRequest).toString()
        val encodedRequest = cliper.encode(request);
        // Set on the calling thread before subscribing; assigning value directly requires that
        // thread to be the main thread.
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.sendPhoneNumber(encodedRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PhoneNumberResponseConsumer(this), SendPhoneNumberFailureHandler(this))
        )
    }

    // Clearing disposes an unfinished sendPhoneNumber call, so its handlers stop writing into a
    // destroyed view model.
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
