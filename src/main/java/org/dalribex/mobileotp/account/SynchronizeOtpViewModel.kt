package org.dalribex.mobileotp.account

import android.annotation.SuppressLint

import androidx.lifecycle.A
import androidx.lifecycle.r

import com.google.gson.Gson

import io.reactivex.e_2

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
internal constructor(internal val repository: UserRepository) : A() {
    internal val cliper: Cliper = Cliper()
    val loadingStatus = r<LoadingStatus>()
    val responseStatus = r<ResponseStatus>()
    val syncedLiveData = r<Boolean>()
    private val userLiveData = r<User>()
    val messageLiveData = r<Message>()
    private val disposables: io.reactivex.b.b_2 = io.reactivex.b.b_2()
    internal val userDisposables: io.reactivex.b.b_2 = io.reactivex.b.b_2()
    internal lateinit var tempUser: User

    // The save runs through a callable on a background thread; SyncSuccessHandler gets the result
    // on the main thread.
    internal fun persistUser(user: User) {
        SyncUserCallable(this, user).let {
            disposables.b(e_2.a(it)
                    .b(io.reactivex.h.b_2.b())
                    .a(io.reactivex.a.b.b_2.a())
                    .a(SyncSuccessHandler(this)))
        }
    }

    @SuppressLint("HardwareIds")
    fun synchronizeOtp(totpSerial: String, cId: String) {
        val synchronizeOTPRequest = SynchronizeOTPRequest()
        synchronizeOTPRequest.setCId(cId)
        // toLong throws NumberFormatException on an empty or non-numeric serial, before loading is
        // shown.
        synchronizeOTPRequest.setTotpSerial(totpSerial.toLong())

        val request = Gson().toJson(synchronizeOTPRequest).toString()
        val encodedRequest = cliper.encode(request)
        loadingStatus.a(LoadingStatus.LOADING_STATUS)
        disposables.b(repository.synchronizeOTP(encodedRequest)
                .b(io.reactivex.h.b_2.b())
                .a(io.reactivex.a.b.b_2.a())
                .a(SyncResponseConsumer2(this), SyncFailureHandler2(this))
        )
    }

    // Only disposables is cleared here. A userDisposables subscription stays live until a consumer
    // disposes it.
    override fun b() {
        super.b()
        disposables.a()
    }

    fun loadUser() {
        // The !! throws if no hashed user has been stored, so this may only be called after
        // registration.
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        userDisposables.b(repository.observeUser(hashedUser)
                .b(io.reactivex.h.b_2.b())
                .a(io.reactivex.a.b.b_2.a())
                .a(UserLoadConsumer(this))
        )
    }
}
