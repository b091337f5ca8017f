package org.dalribex.mobileotp.account

import androidx.lifecycle.A
import androidx.lifecycle.r

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.model.User
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper

class UserViewModel @Inject constructor(private val repository: UserRepository) : A() {

    private val disposables = io.reactivex.b.b_2()

    val userLiveData = r<User>()

    override fun b() {
        super.b()
        disposables.a()
    }

    /**
     * The subscription stays open, so the LiveData follows later changes to the stored user until
     * the model is cleared.
     */
    fun loadUser() {
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        disposables.b(repository.observeUser(hashedUser)
                .b(io.reactivex.h.b_2.b())
                .a(io.reactivex.a.b.b_2.a())
                .a(ProfileSuccessHandler(this))
        )
    }
}
