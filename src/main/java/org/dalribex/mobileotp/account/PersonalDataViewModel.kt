package org.dalribex.mobileotp.account

import android.annotation.SuppressLint
import android.provider.Settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.SendForeignPersonalDataRequest
import org.dalribex.mobileotp.network.request.SendIranianPersonalDataRequest
import org.dalribex.mobileotp.network.response.ForeignPersonalData
import org.dalribex.mobileotp.network.response.IranianPersonalData
import org.dalribex.mobileotp.repository.UserRepository

/**
 * Asks the server for the customer's data: by national code and birth date for Iranian customers,
 * by universal id for foreign ones. Requests and answers are Cliper-encoded.
 */
class PersonalDataViewModel @Inject
/**
 * Every request runs through send(), so each call first shows loading and is then disposed with
 * the view model.
 */
internal constructor(private val repository: UserRepository) : ViewModel() {

    // This single instance both encodes the requests and decodes their answers in AnswerConsumer.
    private val cliper = Cliper()
    private val disposables = CompositeDisposable()
    val loadingStatus = MutableLiveData<LoadingStatus>()
    val responseStatus = MutableLiveData<ResponseStatus>()
    val iranianPersonalData = MutableLiveData<IranianPersonalData>()
    val foreignPersonalData = MutableLiveData<ForeignPersonalData>()

    // birthDate is year, month and day joined together, as the screen builds it.
    fun requestIranianPersonalData(nationalCode: String, birthDate: String) {
        val request = SendIranianPersonalDataRequest()
        request.setNationalCode(nationalCode)
        request.setBirthDate(birthDate)
        request.setUdId(deviceId())
        // The request is serialized to JSON by Gson, then Cliper-encoded. The udId is read fresh
        // on every call.
        send(repository.sendIranianPersonalData(cliper.encode(Gson().toJson(request))),
                AnswerConsumer(cliper, IranianPersonalDataType().type, iranianPersonalData, loadingStatus),
                IranianPersonalDataFailureHandler(this))
    }

    // The universal id is sent as a number; the screen accepts only 8 digits, with an optional '+'.
    fun requestForeignPersonalData(universalId: String) {
        val request = SendForeignPersonalDataRequest()
        // toInt throws on text that is not an integer within Int range. Eight digits, at most
        // 99,999,999, fit in Int. Leading zeros are lost: "00001234" is sent as 1234.
        request.setUniversalId(universalId.toInt())
        request.setUdId(deviceId())
        send(repository.sendForeignPersonalData(cliper.encode(Gson().toJson(request))),
                AnswerConsumer(cliper, ForeignDataType().type, foreignPersonalData, loadingStatus),
                ForeignPersonalDataFailureHandler(this))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending calls means an answer arriving after the view model is gone updates no
        // LiveData.
        disposables.clear()
    }

    // The call goes out once subscribed; LOADING is set first.
    private fun send(call: Single<String>, answer: Consumer<String>, failure: Consumer<Throwable>) {
        // setValue must run on the main thread, so both request methods must be called from there.
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer, failure))
    }

    // The ANDROID_ID is sent as udId. The lint warning about hardware ids is suppressed.
    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
            Settings.Secure.getString(OTPApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
}
