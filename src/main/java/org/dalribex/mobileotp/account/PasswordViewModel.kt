package org.dalribex.mobileotp.account

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.model.User
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.PreferenceStore
import org.dalribex.mobileotp.utils.helpers.encodePassword

/**
 * The logged-in user's password and account (some screens call it MainViewModel): the OTP of the
 * stored user, changing the password or the user name, and removing the user from this device.
 * A password is checked by its hash against "hashed_pass_raw"; the user row is the one of
 * "hashed_user_raw", the user who logged in.
 */
class PasswordViewModel @Inject
internal constructor(private val repository: UserRepository) : ViewModel() {

    private val cliper = Cliper()
    private val disposables = CompositeDisposable()
    // Kept apart so loadStoredUser can drop its own subscription without cancelling password or
    // delete work in flight.
    private val userDisposables = CompositeDisposable()
    // The password given to deleteAccount, checked once the user row of the name is loaded.
    private var pendingPassword = ""

    /** The current OTP of the stored user. */
    val message = MutableLiveData<String>()
    /** Whether updatePassword's current password was right. */
    val userFound = MutableLiveData<Boolean>()
    /** True once updatePassword stored the new password; false when storing failed. */
    val userSaved = MutableLiveData<Boolean>()
    /** True once changeUserName stored the new name; false when storing failed. */
    val updateComplete = MutableLiveData<Boolean>()
    /** Whether the password given to changeUserName or deleteAccount was right. */
    val passwordMatched = MutableLiveData<Boolean>()
    /** The number of stored users with the name given to deleteAccount (0: wrong user name). */
    val attemptCount = MutableLiveData<Int>()
    /** True once deleteAccount removed the user and its password; false when that failed. */
    val passwordChanged = MutableLiveData<Boolean>()

    // Any failed step of deleteAccount.
    private val deleteFailed = Consumer<Throwable> { error ->
        Log.d("DELETE", error.toString())
        // Shared by the count, load and remove steps of deleteAccount; false tells the screen the
        // user was not removed.
        passwordChanged.value = false
    }

    /**
     * Follows the stored user's row: each emission gives a new OTP from its seed and clock delta
     * (UserDecodeConsumer). A new call replaces the earlier subscription.
     */
    fun loadStoredUser() {
        // The !! throws when no one has logged in yet.
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        // Cleared first, so only one row subscription is live at a time.
        userDisposables.clear()
        userDisposables.add(repository.observeUser(hashedUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserDecodeConsumer(this)))
    }

    /**
     * Stores the new password when the current one is right; the user row's wrong-password count
     * starts over with it (UpdatePasswordCallable, then UpdatePasswordSuccessNotifier).
     */
    fun updatePassword(currentPassword: String, newPassword: String) {
        // Checked on the calling thread before any io work; on a mismatch nothing is written.
        val matched = passwordMatches(currentPassword)
        userFound.value = matched
        if (!matched) {
            return
        }
        // The new hash is stored at once, before the row update. A failed row update leaves the
        // new password in force while userSaved is false.
        storePasswordHash(encodePassword(newPassword))
        disposables.add(storedUser()
                .map { user ->
                    user.wrongPassCount = 0
                    user.banUntil = 0
                    // runUpdate returns Unit, which map hands to UpdatePasswordSuccessNotifier.
                    UpdatePasswordCallable(this, user).runUpdate()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdatePasswordSuccessNotifier(this), Consumer<Throwable> { error ->
                    Log.d("PASSWORD", error.toString())
                    userSaved.value = false
                }))
    }

    /**
     * Gives the stored user the new name when the password is right: the row's hash becomes the
     * new name's hash (ChangeUserNameCallable, then ChangeUserNameSuccessNotifier).
     */
    fun changeUserName(userName: String, password: String) {
        val matched = passwordMatches(password)
        passwordMatched.value = matched
        if (!matched) {
            return
        }
        // Computed on the calling thread before the io work; the same value goes into the row and
        // "hashed_user_raw".
        val newHash = cliper.encodeLocal(userName, OTPApplication.getAppContext())
        disposables.add(storedUser()
                .map { user ->
                    user.userHash = newHash
                    // "hashed_user_raw" still holds the old hash here; doOnSuccess replaces it
                    // only after this update has returned.
                    ChangeUserNameCallable(this, user).runUpdate()
                }
                // The renamed user is the one who logged in: the fingerprint login and the other
                // screens find the row by this hash.
                .doOnSuccess { PreferenceHelper.putString(OTPApplication.instance, "hashed_user_raw", newHash) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChangeUserNameSuccessNotifier(this), Consumer<Throwable> { error ->
                    Log.d("USERNAME", error.toString())
                    updateComplete.value = false
                }))
    }

    /**
     * Removes the user of this name from the device when the password is right: the name is
     * counted first (HashedUserSaveConsumer: attemptCount, then loadUserName), then the password
     * is checked, then the row and the password hash are removed (DeleteAccountSuccessHandler).
     */
    fun deleteAccount(userName: String, password: String) {
        // Kept in a field because the password is checked only after the row has loaded. A second
        // call before then replaces it.
        pendingPassword = password
        val hash = cliper.encodeLocal(userName, OTPApplication.getAppContext())
        disposables.add(repository.countUsersByName(hash)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HashedUserSaveConsumer(this, hash), deleteFailed))
    }

    /**
     * Removes the local user once the server disabled its token; the same steps as deleteAccount.
     */
    fun deleteUser(username: String, password: String) {
        deleteAccount(username, password)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Both composites are cleared, so no row subscription outlives the view model.
        userDisposables.clear()
    }

    // No user row is loaded when the name has none; attemptCount 0 has told the screen.
    private fun loadUserName(hash: String) {
        // Takes the first row, then ends; as in storedUser, it waits while the row does not exist.
        disposables.add(repository.observeUser(hash)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<User> { user ->
                    val matched = passwordMatches(pendingPassword)
                    passwordMatched.value = matched
                    // On a mismatch nothing is removed and passwordChanged is not set.
                    if (matched) {
                        removeUser(user)
                    }
                }, deleteFailed))
    }

    private fun removeUser(user: User) {
        // Runs on io; the Unit result reaches DeleteAccountSuccessHandler on the main thread.
        disposables.add(Single.fromCallable { repository.removeUser(user) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteAccountSuccessHandler(this), deleteFailed))
    }

    // Drops the current password's hash from "pass_list" and clears "hashed_pass_raw", so no
    // password matches any more.
    private fun removePasswordHash() {
        val hashedPass = PreferenceStore.getString(OTPApplication.instance, "hashed_pass_raw")
        // Every copy of the current hash is dropped, not just one: ["a","b","a"] with current "a"
        // leaves ["b"]. "" becomes the new "hashed_pass_raw".
        storePassList("") { removeAll { it == hashedPass } }
    }

    // Appends the hash to "pass_list" and makes it "hashed_pass_raw", as SetupViewModel.savePassword
    // does for the first password.
    private fun storePasswordHash(hashedPass: String) = storePassList(hashedPass) { add(hashedPass) }

    // Stores "pass_list" with the change made and "hashed_pass_raw"; a list that cannot be read
    // starts empty, as in SetupViewModel.savePassword.
    private fun storePassList(hashedPass: String, change: MutableList<String>.() -> Unit) {
        val aliasList: MutableList<String> = ArrayList()
        try {
            aliasList.addAll(PreferenceStore.getList(OTPApplication.instance, "pass_list"))
        } catch (e: Exception) {
            Log.d("PASSWORD", e.toString())
        }
        aliasList.change()
        // Written back whole, so an unreadable list is replaced by one holding only this change.
        PreferenceStore.store(OTPApplication.instance, "pass_list", aliasList)
        // Written after "pass_list"; it holds the hash that passwordMatches compares against.
        PreferenceStore.store(OTPApplication.instance, "hashed_pass_raw", hashedPass)
    }

    // The comparison is with the device's one stored hash, whichever user is meant.
    private fun passwordMatches(password: String): Boolean =
            encodePassword(password) == PreferenceStore.getString(OTPApplication.instance, "hashed_pass_raw")

    // The row of the user who logged in; it waits while the row does not exist.
    private fun storedUser(): Single<User> {
        // The !! throws when no one has logged in yet.
        val hashedUser = PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!
        return repository.observeUser(hashedUser).firstOrError()
    }

    /**
     * Reach into the view model for its Java helpers.
     */
    companion object {
        @JvmStatic
        fun removePasswordHash(viewModel: PasswordViewModel) = viewModel.removePasswordHash()

        /**
         * Lets the Java ChangeUserNameCallable reach the private repository.
         */
        @JvmStatic
        fun getRepository(viewModel: PasswordViewModel): UserRepository = viewModel.repository

        /**
         * HashedUserSaveConsumer calls this after posting attemptCount.
         */
        @JvmStatic
        fun loadUserName(viewModel: PasswordViewModel, hash: String) = viewModel.loadUserName(hash)

        @JvmStatic
        fun getCliper(viewModel: PasswordViewModel): Cliper = viewModel.cliper
    }
}
