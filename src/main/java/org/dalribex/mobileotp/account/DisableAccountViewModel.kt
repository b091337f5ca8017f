/*
 * Backs account disabling in two steps. loadUser subscribes to the stored user selected by the
 * hashed_user_raw preference, and DisableAccountUserConsumer passes that user's decoded serial and
 * CID to disableAccount. disableAccount serializes a DisableAccountRequest, encodes it with cliper
 * and sends it through UserRepository.deleteAccount. DeleteAccountResponseConsumer and
 * DisableAccountFailureHandler receive the result on the main thread and update loadingStatus,
 * responseStatus and messageLiveData. The two CompositeDisposables keep the user subscription
 * apart from the request, so one can be cleared without cancelling the other.
 */
package org.dalribex.mobileotp.account

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.DisableAccountRequest
import org.dalribex.mobileotp.network.response.DeleteAccount
import org.dalribex.mobileotp.network.response.Message
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper

class DisableAccountViewModel
@Inject
internal constructor(private val repository: UserRepository) : ViewModel() {

    private val deleteAccountResult = MutableLiveData<DeleteAccount>()
    val loadingStatus = MutableLiveData<LoadingStatus>()
    val responseStatus = MutableLiveData<ResponseStatus>()
    val messageLiveData = MutableLiveData<Message>()
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    // Internal so DisableAccountUserConsumer can clear it from inside accept, while the delete
    // request held in disposables keeps running.
    internal val userDisposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    internal val cliper: Cliper = Cliper()

    // Takes the serial and CID already decoded and puts both into the request unchanged.
    @SuppressLint("HardwareIds")
    internal fun disableAccount(totpSerial: String, cId: String) {
        val deleteAccountRequest = DisableAccountRequest()
        deleteAccountRequest.setCId(cId)
        deleteAccountRequest.setTotpSerial(totpSerial)

        // The request is serialized to JSON and encoded as a single string, the same form the
        // contact-us and synchronize requests use.
        val request = Gson().toJson(deleteAccountRequest).toString()
        val encodedRequest = cliper.encode(request)
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.deleteAccount(encodedRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(DeleteAccountResponseConsumer(this),
                DisableAccountFailureHandler(this))
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        userDisposables.clear()
    }

    // DisableAccountUserConsumer disposes this subscription itself once it has read the first
    // user; onCleared disposes it when no user came first.
    fun loadUser() {
        // The !! throws NullPointerException when the preference is missing, before anything is
        // subscribed.
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        userDisposables.add(repository.observeUser(hashedUser)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DisableAccountUserConsumer(this))
        )
    }

}
