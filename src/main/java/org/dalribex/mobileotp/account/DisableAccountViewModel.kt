package org.dalribex.mobileotp.account

import android.annotation.SuppressLint

import androidx.lifecycle.A
import androidx.lifecycle.r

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
internal constructor(private val repository: UserRepository) : A() {

    private val deleteAccountResult = r<DeleteAccount>()
    val loadingStatus = r<LoadingStatus>()
    val responseStatus = r<ResponseStatus>()
    val messageLiveData = r<Message>()
    private val disposables: io.reactivex.b.b_2 = io.reactivex.b.b_2()
    internal val userDisposables: io.reactivex.b.b_2 = io.reactivex.b.b_2()
    internal val cliper: Cliper = Cliper()

    @SuppressLint("HardwareIds")
    internal fun disableAccount(totpSerial: String, cId: String) {
        val deleteAccountRequest = DisableAccountRequest()
        deleteAccountRequest.setCId(cId)
        deleteAccountRequest.setTotpSerial(totpSerial)

        val request = Gson().toJson(deleteAccountRequest).toString()
        val encodedRequest = cliper.encode(request)
        loadingStatus.a(LoadingStatus.LOADING_STATUS)
        disposables.b(repository.deleteAccount(encodedRequest)
            .b(io.reactivex.h.b_2.b())
            .a(io.reactivex.a.b.b_2.a())
            .a(DeleteAccountResponseConsumer(this),
                ConfirmFailureHandler(this))
        )
    }

    override fun b() {
        super.b()
        disposables.a()
    }

    // DisableAccountUserConsumer disposes this subscription itself once it has read the first
    // user.
    fun loadUser() {
        // The !! throws if no user hash is stored in preferences.
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        userDisposables.b(repository.observeUser(hashedUser)
                .b(io.reactivex.h.b_2.b())
                .a(io.reactivex.a.b.b_2.a())
                .a(DisableAccountUserConsumer(this))
        )
    }

}
