/*
 * Runs activation and local account setup. activate sends cid, serial, activation password and
 * ANDROID_ID through cliper.encode, and stores cid_raw and serial_raw in PreferenceStore.
 * createUser later reads those back together with delta_raw and seed_raw, passes each through
 * cliper.encodeLocal into a User, and asks the repository how many users share that hash. Results
 * reach handler classes built with this view model on the main thread. Those classes read private
 * state through the companion accessors, and every subscription shares one CompositeDisposable
 * cleared in onCleared.
 */
package org.dalribex.mobileotp.account

import android.provider.Settings
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.model.User
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.SendActivateInfoRequest
import org.dalribex.mobileotp.network.response.SendActivationInfoResponse
import org.dalribex.mobileotp.utils.PreferenceStore
import org.dalribex.mobileotp.utils.helpers.encodePassword

class SetupViewModel @Inject
internal constructor(private val repository: UserRepository) : ViewModel() {

    internal var cliper = Cliper()
    private var savedCid: Long = 0
    private var cid: Long = 0
    private lateinit var response: SendActivationInfoResponse
    private var disposables = CompositeDisposable()
    private var totpSerial: String? = null
    private val activationResponse: MutableLiveData<SendActivationInfoResponse> = MutableLiveData()
    // @get:JvmName renames the generated getter. Otherwise it would have the same JVM signature as
    // the explicit getLoadingStatus() below and fail to compile, and the same applies to the next
    // two fields.
    @get:JvmName("loadingStatusData") val loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    @get:JvmName("responseStatusData") val responseStatus: MutableLiveData<ResponseStatus> = MutableLiveData()
    @get:JvmName("finishedData") val finished: MutableLiveData<Boolean> = MutableLiveData()
    private val keyVerified: MutableLiveData<Boolean> = MutableLiveData()
    private val users: MutableList<User> = ArrayList()
    // Only createUser assigns this, so calling getUser before that throws
    // UninitializedPropertyAccessException.
    private lateinit var user: User

    // Runs StartupCallable off the main thread and hands its value to FirstLaunchConsumer on the
    // main thread. Other classes can start it only through callSubscribeUser.
    private fun subscribeUser() {
        disposables.add(Single.fromCallable(StartupCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FirstLaunchConsumer(this)))
    }

    fun activate(cid: Long, totSerial: String, activationPassword: String) {
        val request = SendActivateInfoRequest()

        // The cid and serial are kept both in memory and in preferences, so createUser can rebuild
        // them later without this instance's fields.
        this.cid = cid
        this.totpSerial = totSerial

        request.cId = cid
        request.totpSerial = totSerial
        request.activationPassword = activationPassword
        request.udId = Settings.Secure.getString(OTPApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)

        //persistent cid and serial.
        PreferenceStore.store(OTPApplication.instance, "cid_raw", cid.toString())

        PreferenceStore.store(OTPApplication.instance, "serial_raw", totSerial)

        val json = Gson().toJson(request)
                .toString()
        val encrypt = cliper.encode(json)

        // Marked loading on the calling thread, so activate must be called on the main thread.
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        disposables.add(repository.sendActivationInfo(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivationInfoConsumer(this),
                        ActivationInfoFailureHandler(this)))
    }

    // This requires cid_raw, serial_raw and delta_raw to be stored already; if any of them is
    // missing, the !! throws NullPointerException.
    fun createUser(userName: String) {
        user = User()
        user.userHash = cliper.encodeLocal(userName, OTPApplication.instance)
        // parseLong turns "1500" into 1500L and throws NumberFormatException on text that is not a
        // decimal long.
        user.delta = java.lang.Long.parseLong(PreferenceStore.getString(OTPApplication.instance, "delta_raw")!!)
        // Uses toString() instead of !!, so a missing seed_raw is encoded as the text "null"
        // rather than throwing.
        user.seed = cliper.encodeLocal(PreferenceStore.getString(OTPApplication.instance, "seed_raw").toString(), OTPApplication.instance)
        user.serial = cliper.encodeLocal(PreferenceStore.getString(OTPApplication.instance, "serial_raw")!!, OTPApplication.instance)
        user.CID = cliper.encodeLocal(PreferenceStore.getString(OTPApplication.instance, "cid_raw")!!, OTPApplication.instance)

        // user must be assigned above first, because the companion getUser reads this field while
        // the count is handled by ZeroStatusConsumer on the main thread.
        disposables.add(repository
                .countUsersByName(user.userHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZeroStatusConsumer(this)))

    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    // Appends the encodePassword result to the stored pass_list and also stores it alone as
    // hashed_pass_raw. No duplicate check is made, so the same hashed value can appear twice in
    // the list.
    fun savePassword(passwordValue: String) {
        val hashedPass = encodePassword(passwordValue)
        val aliasList: MutableList<String> = ArrayList()
        // A failed read is only logged, and the list then starts empty, so earlier entries are
        // dropped when it is stored again.
        try {
            aliasList.addAll(PreferenceStore.getList(OTPApplication.instance, "pass_list"))
        } catch (e: Exception) {
            Log.d("FIRSTLUNCH", e.message)
        }

        aliasList.add(hashedPass)
        PreferenceStore.store(OTPApplication.instance, "pass_list", aliasList)
        PreferenceStore.store(OTPApplication.instance, "hashed_pass_raw", hashedPass)
    }

    fun getActivationResponse(): MutableLiveData<SendActivationInfoResponse> {
        return activationResponse
    }

    fun getLoadingStatus(): MutableLiveData<LoadingStatus> {
        return loadingStatus
    }

    fun getResponseStatus(): MutableLiveData<ResponseStatus> {
        return responseStatus
    }

    fun getFinished(): MutableLiveData<Boolean> {
        return finished
    }

    /**
     * Reach into the view model for its Java helpers (StartupCallable, ZeroStatusConsumer).
     */
    companion object {
        @JvmStatic
        fun getRepository(viewModel: SetupViewModel): UserRepository = viewModel.repository

        @JvmStatic
        fun getUser(viewModel: SetupViewModel): User = viewModel.user

        @JvmStatic
        fun callSubscribeUser(viewModel: SetupViewModel) = viewModel.subscribeUser()
    }
}
