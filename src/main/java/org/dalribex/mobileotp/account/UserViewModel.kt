/*
 * Publishes the stored user for a profile view. loadUser subscribes to the user matching the
 * hashed_user_raw preference, and ProfileSuccessHandler receives each emission on the main thread.
 * userLiveData is public for observers.
 */
package org.dalribex.mobileotp.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.model.User
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper

class UserViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val userLiveData = MutableLiveData<User>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The subscription stays open until onCleared, so each later emission of the Flowable reaches
     * ProfileSuccessHandler; calling loadUser twice adds a second subscription.
     */
    fun loadUser() {
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        disposables.add(repository.observeUser(hashedUser)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ProfileSuccessHandler(this))
        )
    }
}
