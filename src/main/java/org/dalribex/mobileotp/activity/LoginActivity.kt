/*
 * Logs a user in from a username and password form, or by fingerprint when the device supports it
 * and the "fingerprint_state" preference is on. onCreate gets the AccountViewModel from the
 * injected factory, shows a timeout dialog when launched with the "time_out_error" extra, binds
 * the listeners and view-model observers, and then builds the fingerprint client. onStart may open
 * the fingerprint prompt and onStop cancels it. The listener and observer classes reach the
 * private steps through Accessors. Exiting needs two back presses before the reset timer
 * completes.
 */
package org.dalribex.mobileotp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import timer.rx.library.Rx2Timer
import co.infinum.goldfinger.Goldfinger
import co.infinum.goldfinger.rx.RxGoldfinger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.AccountViewModel
import org.dalribex.mobileotp.account.SetupViewModel
import org.dalribex.mobileotp.db.crypto.UserHashDatabase
import org.dalribex.mobileotp.db.crypto.Sha1Util
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.isValidPassword
import org.dalribex.mobileotp.utils.helpers.isValidUserName
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class LoginActivity : BaseActivity() {
    /**
     * Set on each back press and cleared only when the timer from startBackPressTimer completes; a
     * press while it is true exits the app.
     */
    private var backPressedOnce = false
    /**
     * Assigned in initGoldfinger; onStart and onStop dereference it, so initGoldfinger must have
     * run in onCreate first.
     */
    lateinit var goldfinger: RxGoldfinger
    private lateinit var vm: AccountViewModel
    private lateinit var newUserVM: SetupViewModel
    /**
     * Filled by validateAndLogin from the form, so it holds the last submitted input even if
     * validation then failed.
     */
    lateinit var userName: String
    lateinit var password:String

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Sends the user to the home screen and terminates the app.
     */
    fun exitApp() {
        // Launching home and finishing sit in separate try blocks, so a failure to start the home
        // screen still lets the app finish.
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK together with CLEAR_TASK starts the home screen in a fresh task rather than
            // on top of this one.
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startMain.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(startMain)
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
        try {
            // Closes this activity and every activity below it in the same task before the process
            // is ended.
            finishAffinity()
            System.exit(0)
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun startBackPressTimer() {
        // Emits two ticks one second apart, starting at once; only completion matters, because it
        // clears backPressedOnce.
        Rx2Timer.builder()
                .initialDelay(0)
                .period(1)
                .take(2)
                .unit(TimeUnit.SECONDS)
                .onEmit(NoOpTickConsumer.instance)
                .onError(NoOpErrorConsumer.instance)
                .onComplete { ->
                    backPressedOnce = false
                }
                .build().start()

    }

    /**
     * The companion is named launcher; both functions start this activity from any Context.
     */
    companion object launcher {
        /**
         * Allows you to launch the Login Activity from other components
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets callers pass a non-activity context such as the application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun startWithTimeoutError(context: Context){
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // onCreate reads this flag, defaulting to false, to decide whether to show the timeout
            // dialog.
            intent.putExtra("time_out_error", true)
            context.startActivity(intent)
        }
    }

    private fun subscribeFingerprint() {
        // Opens a prompt titled with easy_login and a cancel button; each emitted result goes to
        // GoldfingerObserver.
        goldfinger.authenticate(Goldfinger.PromptParams.Builder(this).title(R.string.easy_login).negativeButtonText(android.R.string.cancel).build()).subscribe(GoldfingerObserver(this))
    }

    private fun onFingerprintResult(result: Goldfinger.Result){
        // SUCCESS logs in, ERROR and INFO may show messages, and any other type is ignored.
        when{
            result.type() == Goldfinger.Type.SUCCESS -> {
                try {
                    vm.fingerprintLogin()
                }catch (ex:Exception)
                {
                    ex.printStackTrace()
                    // A thrown exception is reported as a failed login, so the loginSuccess
                    // observer handles it like a rejected login.
                    vm.loginSuccess.value = false
                }
            }
            result.type() == Goldfinger.Type.ERROR ->{
                if(result.reason() == Goldfinger.Reason.LOCKOUT){
                    showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, resources.getString(R.string.change_fingerprint_lockout))
                }else if(result.reason() == Goldfinger.Reason.AUTHENTICATION_FAIL){
                    showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, resources.getString(R.string.change_fingerprint_error))
                }
                // Shown for every ERROR, including lockout and authentication failures that
                // already got a snackbar.
                Toast.makeText(this, result.reason().name,Toast.LENGTH_LONG).show()
            }
            result.type() == Goldfinger.Type.INFO -> {
                // INFO results show a snackbar only for AUTHENTICATION_FAIL; other reasons are
                // ignored.
                if(result.reason() == Goldfinger.Reason.AUTHENTICATION_FAIL){
                    showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, resources.getString(R.string.change_fingerprint_error))
                }
            }
        }
    }

    private fun saveCredentials(userName:String, password:String) {

        // Every lookup uses the SHA-1 of the upper-cased name, so "alice" and "ALICE" read the
        // same entry.
        PreferenceHelper.put(OTPApplication.applicationContext(), "cid_raw", UserHashDatabase.getCid(applicationContext, Sha1Util.sha1(userName.toUpperCase())))
        PreferenceHelper.put(OTPApplication.applicationContext(), "serial_raw", UserHashDatabase.getSerial(applicationContext, Sha1Util.sha1(userName.toUpperCase())))
        PreferenceHelper.put(OTPApplication.applicationContext(), "delta_raw", "0")
        // The stored seed is decrypted with the password the user entered.
        PreferenceHelper.put(OTPApplication.applicationContext(), "seed_raw",UserHashDatabase.decryptSeed(applicationContext, Sha1Util.sha1(userName.toUpperCase()),password))
        // SetupViewModel is only created here, on the first call of this method.
        newUserVM = ViewModelProviders.of(this, viewModelFactory).get(SetupViewModel::class.java)
        newUserVM.savePassword(password)
        newUserVM.createUser(userName)
        // The entry is deleted last; deleting it earlier would leave nothing for the getCid,
        // getSerial and decryptSeed reads above.
        UserHashDatabase.deleteUser(applicationContext, Sha1Util.sha1(userName.toUpperCase()))

    }

    private fun initGoldfinger(){
        try {
            // A failure here is only printed, and goldfinger is left unassigned.
            Goldfinger.Builder(applicationContext).build()
            goldfinger = RxGoldfinger.Builder(this)
                    .logEnabled(false)
                    .build()
        }catch (ex: Exception)
        {
            ex.printStackTrace()
        }
    }

    private fun bindClickListeners() {
        findViewById<Button>(ViewIds.btnLogin).setOnClickListener(LoginClickListener(this))
        findViewById<EditText>(ViewIds.edtPassword).setOnEditorActionListener(LoginEditorActionListener(this))
        findViewById<ImageView>(ViewIds.iv_showPass).setOnClickListener(ShowPasswordClickListener(this))
        findViewById<LinearLayout>(ViewIds.newUser).setOnClickListener(NewUserClickListener(this))
        // The fingerprint button gets its own listener, separate from the password login button.
        findViewById<ImageView>(ViewIds.btnFingerPrint).setOnClickListener(LoginValidatedClickListener(this))
    }

     private fun validateAndLogin() {
         // The username is trimmed and lower-cased, but the password is only trimmed, so its case
         // is kept.
         userName = findViewById<EditText>(ViewIds.edtUsername).text.toString().trim().toLowerCase()
         password = findViewById<EditText>(ViewIds.edtPassword).text.toString().trim()
        // The checks run in order and stop at the first failure: empty, length, then pattern for
        // the username, then the same three for the password.
        if (userName.isEmpty()) {
            showSnackbar(findViewById(ViewIds.parentLayout)!!, getString(R.string.enter_your_username))
            return
        }
        // The range is inclusive: "ab" (2 characters) is rejected and a 16-character name passes.
        if (userName.length !in (3..16))
        {
            showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, getString(R.string.enter_correct_lenght_username))
            return
        }
        if (!userName.isValidUserName())
        {
            showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, getString(R.string.enter_correct_username))
            return
        }
        if (password.isEmpty()) {
            showSnackbar(findViewById(ViewIds.parentLayout)!!, getString(R.string.enter_password_alert))
            return
        }
        // A 5-character password is rejected and a 16-character one passes this check.
        if (password.length !in 6..16){
            showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, getString(R.string.enter_correct_lenght_password))
            return
        }
        if (!password.isValidPassword())
        {
            showErrorSnackbar(findViewById(ViewIds.parentLayout)!!, getString(R.string.enter_correct_password))
            return
        }

                try {
                    // Reached only when all six checks pass; an exception is turned into a failed
                    // login result.
                    vm.login(userName, password)
                }catch (ex: Exception)
                {
                    vm.loginSuccess.value = false
                }

    }

    private fun observeViewModel() {
        // Each LiveData is observed with this activity as lifecycle owner, so updates stop once it
        // is destroyed.
        vm.loginSuccess.observe(this, LoginResultObserver(this))
        vm.seedAvailable.observe(this, LoginSuccessObserver(this))
        vm.wrongPassCount.observe(this, LoginStatusObserver(this))
        vm.errorMessage.observe(this, ErrorMessageObserver(this))
        vm.banTimeLeft.observe(this, RemainingTimeObserver(this))
    }

    private fun showTimeoutDialog()
    {
        val dialog =  ErrorDialog(this, getString(R.string.error_timeout_title), getString(R.string.error_timeout_description))
        // The listener is given the dialog it is attached to.
        dialog.setOnDismissListener(DialogDismissListener(dialog))
        dialog.show()
    }

    override fun onBackPressed() {
        // The first press shows the back_twice hint; a second press before the timer completes
        // calls exitApp.
        if (backPressedOnce)
        {
            exitApp()
        }
        if (!backPressedOnce) {
            showSnackbar(window.decorView.findViewById(android.R.id.content), resources.getString(R.string.back_twice))
        }
        // Every press sets the flag again and starts another timer.
        backPressedOnce = true
        startBackPressTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The view model is scoped to this activity, and the observers in observeViewModel depend
        // on it.
        vm = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)

        val extras = intent.extras
        if (extras != null){
            if(extras.getBoolean("time_out_error", false)){
                showTimeoutDialog()
            }
        }

        bindClickListeners()
        observeViewModel()
        // Runs last in onCreate, and so before onStart first uses goldfinger.
        initGoldfinger()
    }

    override fun onStart() {
        super.onStart()
        // If there is no hardware or no enrolled fingerprint, the button keeps the visibility set
        // by the layout.
        if(goldfinger.hasFingerprintHardware()) {
            if (goldfinger.hasEnrolledFingerprint()) {

                // With the preference on, the prompt opens automatically every time the activity
                // starts.
                if(PreferenceHelper.get(applicationContext, "fingerprint_state", false)) {
                    subscribeFingerprint()
                    val btnFingerPrint = findViewById<ImageView>(ViewIds.btnFingerPrint)
                    btnFingerPrint.visibility = View.VISIBLE
                }else{
                    val btnFingerPrint = findViewById<ImageView>(ViewIds.btnFingerPrint)
                    btnFingerPrint.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives the activity's listeners and observers access to its private members.
     */
    object Accessors {
        fun callSubscribeFingerprint(activity: LoginActivity) = activity.subscribeFingerprint()
        fun callFingerprintResult(activity: LoginActivity, result: Goldfinger.Result) = activity.onFingerprintResult(result)
        fun callSaveCredentials(activity: LoginActivity, userName: String, password: String) = activity.saveCredentials(userName, password)
        /**
         * Lets listeners set or clear the back-press flag from outside the class.
         */
        fun setBackPressedOnce(activity: LoginActivity, backPressedOnce:Boolean) {activity.backPressedOnce = backPressedOnce}
        fun callValidateAndLogin(activity: LoginActivity) = activity.validateAndLogin()
    }

    override fun onStop() {
        super.onStop()
        // Cancels any open prompt when the activity stops; the next onStart can open a new one.
        goldfinger.cancel()
    }
}
