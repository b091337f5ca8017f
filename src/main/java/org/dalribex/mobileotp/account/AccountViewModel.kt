package org.dalribex.mobileotp.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.db.crypto.Sha1Util
import org.dalribex.mobileotp.db.crypto.UserHashDatabase
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.response.Message
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.PreferenceStore
import org.dalribex.mobileotp.utils.helpers.encodePassword

/**
 * Logs the user in (the login screen and the easy-login screen call it LoginViewModel). The user
 * name is looked up by its local hash in registered_users and the password by its hash
 * ("hashed_pass_raw"). Wrong passwords are counted on the user row (wrongPassCount): from the
 * third one on, each bans the login for one hour (banUntil), and the tenth removes the user from
 * this device. A login starts the count over.
 *
 * Results:
 * - loginSuccess: true when the user logged in, false when the password was wrong.
 * - wrongPassCount: the number of stored users the attempt matched: 1 when the user logged in, 0
 *   when no user has that name.
 * - seedAvailable: true when the name is not stored yet but the password opens its seed in the
 *   database of the earlier app version; the screen then moves that user over.
 * - banTimeLeft: the seconds until the login is allowed again, or -1 when the user was removed.
 * - errorMessage: the error when the lookup itself failed.
 */
class AccountViewModel @Inject
internal constructor(private val repository: UserRepository) : ViewModel() {

    private val cliper = Cliper()
    private val disposables = CompositeDisposable()
    val loadingStatus = MutableLiveData<LoadingStatus>()
    val responseStatus = MutableLiveData<ResponseStatus>()
    val loginSuccess = MutableLiveData<Boolean>()
    val seedAvailable = MutableLiveData<Boolean>()
    val wrongPassCount = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<Message>()
    val banTimeLeft = MutableLiveData<Long>()

    // The outcomes of check, each mapped by publish to one LiveData.
    private enum class Outcome { LOGGED_IN, UNKNOWN_USER, WRONG_PASSWORD, LEGACY_SEED, BANNED, REMOVED }

    fun login(userName: String, password: String) {
        // The hash is computed on the calling thread before the io work, and the same value is
        // stored on a login.
        val userHash = cliper.encodeLocal(userName, OTPApplication.instance)
        attempt(userHash) { check(userHash, password) { legacySeedAvailable(userName, password) } }
    }

    /**
     * The fingerprint stands for the password of the user who logged in last ("hashed_user_raw");
     * the !! throws when no one has logged in yet.
     */
    fun fingerprintLogin() {
        val userHash = PreferenceHelper.PreferenceStore.getString(OTPApplication.instance, "hashed_user_raw")!!
        attempt(userHash) { check(userHash, null) { false } }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    // The check reads and writes the user row, so it runs on the io scheduler.
    private fun attempt(userHash: String, check: () -> Pair<Outcome, Long>) {
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        // On failure, doOnError posts errorMessage first, then LoginFailureHandler ends loading
        // and posts FAILED. Both run after observeOn, so setValue happens on the main thread.
        disposables.add(Single.fromCallable(check)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error -> errorMessage.value = Message(error.message ?: error.toString(), error.javaClass.simpleName, 0) }
                .subscribe(Consumer<Pair<Outcome, Long>> { result -> publish(userHash, result.first, result.second) },
                        LoginFailureHandler(this)))
    }

    private fun publish(userHash: String, outcome: Outcome, secondsLeft: Long) {
        when (outcome) {
            Outcome.LOGGED_IN -> {
                // The logged-in user's hash is what the other screens load the user row by.
                PreferenceHelper.putString(OTPApplication.instance, "hashed_user_raw", userHash)
                loginSuccess.value = true
                // This is the match count for the screen, not the row's field.
                wrongPassCount.value = 1
            }
            Outcome.UNKNOWN_USER -> wrongPassCount.value = 0
            Outcome.WRONG_PASSWORD -> loginSuccess.value = false
            Outcome.LEGACY_SEED -> seedAvailable.value = true
            Outcome.BANNED, Outcome.REMOVED -> banTimeLeft.value = secondsLeft
        }
        // Posted after the outcome's value, so observers of loading see the result already set.
        loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }

    // A null password is the fingerprint's, which stands for the right one. legacySeed tells
    // whether a name that is not stored can be moved over from the earlier app version.
    private fun check(userHash: String, password: String?, legacySeed: () -> Boolean): Pair<Outcome, Long> {
        // legacySeed is asked only when the name has no row; the time left is then 0.
        val user = repository.findUser(userHash)
                ?: return Pair(if (legacySeed()) Outcome.LEGACY_SEED else Outcome.UNKNOWN_USER, 0L)
        val now = System.currentTimeMillis()
        if (user.banUntil > now) {
            // A ban is checked before the password, so during it a right password does not log in
            // and a wrong one is not counted. For example, 1500 ms left gives (1500 + 999) / 1000
            // = 2 seconds.
            return Pair(Outcome.BANNED, secondsUntil(user.banUntil, now))
        }
        // The compared hash is the device's one "hashed_pass_raw", whichever user is named.
        if (password == null || encodePassword(password) == PreferenceStore.getString(OTPApplication.instance, "hashed_pass_raw")) {
            // A login starts the wrong-password count over.
            if (user.wrongPassCount != 0 || user.banUntil != 0L) {
                user.wrongPassCount = 0
                user.banUntil = 0
                repository.updateUser(user)
            }
            return Pair(Outcome.LOGGED_IN, 0L)
        }
        // Counts 1 and 2 give WRONG_PASSWORD, 3 to 9 each set a fresh one-hour ban, and 10 removes
        // the user.
        user.wrongPassCount += 1
        // Removal is tested before the ban, so the tenth wrong password removes the user instead
        // of banning. The >= also catches a count already past 10.
        if (user.wrongPassCount >= WRONG_PASS_REMOVE) {
            // The row is removed, not updated, so its count goes with it.
            repository.removeUser(user)
            return Pair(Outcome.REMOVED, -1L)
        }
        if (user.wrongPassCount < WRONG_PASS_BAN) {
            repository.updateUser(user)
            return Pair(Outcome.WRONG_PASSWORD, 0L)
        }
        // The ban runs from now, so the full 3600 seconds are reported.
        user.banUntil = now + BAN_MILLIS
        repository.updateUser(user)
        return Pair(Outcome.BANNED, BAN_MILLIS / 1000)
    }

    /**
     * The earlier app version kept its users in its own database, keyed by the SHA-1 of the
     * upper-case user name, with the seed encrypted by the password. A seed that opens with this
     * password means the user can be moved over.
     */
    private fun legacySeedAvailable(userName: String, password: String): Boolean {
        return try {
            // Any failure to open the seed, including a wrong password, counts as no seed.
            UserHashDatabase.decryptSeed(OTPApplication.instance, Sha1Util.sha1(userName.toUpperCase()), password).isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    // Rounded up, so a ban with time left never shows 0 seconds.
    private fun secondsUntil(until: Long, now: Long): Long = (until - now + 999) / 1000

    companion object {
        // The wrong password that brings the first ban, and the one that removes the user.
        private const val WRONG_PASS_BAN = 3
        private const val WRONG_PASS_REMOVE = 10

        // How long each ban lasts; RemainingTimeObserver shows it in hours, then minutes, then seconds.
        private const val BAN_MILLIS = 3_600_000L
    }
}
