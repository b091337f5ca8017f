/*
 * Drives OTP synchronization with the server. synchronizeOtp sends an encoded
 * SynchronizeOTPRequest through UserRepository.synchronizeOTP and hands the reply to
 * SynchronizeOtpResponseConsumer or SynchronizeOtpFailureHandler on the main thread. persistUser
 * runs SyncUserCallable for a user on the io scheduler and passes its result to
 * SyncSuccessHandler. loadUser watches the stored user for UserLoadConsumer, kept in
 * userDisposables so that set can be cleared apart from the network and storage work in
 * disposables.
 */
package org.dalribex.mobileotp.account

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.reactivex.Flowable

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.model.User
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.SynchronizeOTPRequest
import org.dalribex.mobileotp.network.response.Message
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper

class SynchronizeOtpViewModel
@Inject
internal constructor(internal val repository: UserRepository) : ViewModel() {
    internal val cliper: Cliper = Cliper()
    val loadingStatus = MutableLiveData<LoadingStatus>()
    val responseStatus = MutableLiveData<ResponseStatus>()
    val syncedLiveData = MutableLiveData<Boolean>()
    private val userLiveData = MutableLiveData<User>()
    val messageLiveData = MutableLiveData<Message>()
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    // Internal so code outside this class can clear the user subscription without touching
    // disposables.
    internal val userDisposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    // Being lateinit, reading it before it is assigned throws
    // UninitializedPropertyAccessException.
    internal lateinit var tempUser: User

    // Flowable.fromCallable defers the callable until subscription, so SyncUserCallable runs on an
    // io thread and only its result reaches SyncSuccessHandler on the main thread.
    internal fun persistUser(user: User) {
        SyncUserCallable(this, user).let {
            disposables.add(Flowable.fromCallable(it)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SyncSuccessHandler(this)))
        }
    }

    // totpSerial must be a decimal number: toLong turns "123456" into 123456 and throws
    // NumberFormatException for text such as "12a", before loading state is set or any request is
    // made.
    @SuppressLint("HardwareIds")
    fun synchronizeOtp(totpSerial: String, cId: String) {
        val synchronizeOTPRequest = SynchronizeOTPRequest()
        synchronizeOTPRequest.setCId(cId)
        synchronizeOTPRequest.setTotpSerial(totpSerial.toLong())

        val request = Gson().toJson(synchronizeOTPRequest).toString()
        val encodedRequest = cliper.encode(request)
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.synchronizeOTP(encodedRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SynchronizeOtpResponseConsumer(this), SynchronizeOtpFailureHandler(this))
        )
    }

    // A userDisposables subscription that no user reached yet is disposed here too.
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        userDisposables.clear()
    }

    fun loadUser() {
        // The !! throws NullPointerException when hashed_user_raw is not stored, before anything
        // is subscribed.
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        userDisposables.add(repository.observeUser(hashedUser)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(UserLoadConsumer(this))
        )
    }

    // @JvmStatic makes getRepository a static method on the class, so Java callers need no
    // Companion reference.
    companion object {
        /**
         * The repository for SyncUserCallable (Java cannot call the internal property's getter).
         */
        @JvmStatic
        fun getRepository(viewModel: SynchronizeOtpViewModel): UserRepository = viewModel.repository
    }
}
