/*
 * Runs the first activation screen: on creation it routes to the login or new-user screen, then
 * takes a phone number and starts the exchange with the server. A submit tap validates the number,
 * stores an encoded random key and asks the view model for a public key. Each view model answer is
 * a LiveData handled by a separate observer class that is given this activity. The companion
 * functions expose private steps and fields to those classes. READ_SMS and READ_PHONE_STATE are
 * requested together under code 101, and the result decides whether the IMEI is read or a warning
 * dialog is shown.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import java.security.SecureRandom
import javax.inject.Inject
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.RegistrationViewModel
import org.dalribex.mobileotp.activity.BaseActivity
import org.dalribex.mobileotp.activity.LoginActivity
import org.dalribex.mobileotp.activity.NewUserActivity
import org.dalribex.mobileotp.db.crypto.AesCrypto
import org.dalribex.mobileotp.db.crypto.UserHashDatabase
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog
import org.dalribex.mobileotp.dialog.WarningDialog
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.StringConstants
import org.dalribex.mobileotp.utils.StringUtil
import org.dalribex.mobileotp.utils.helpers.isValidPhoneNumber
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class ActivationInitActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: RegistrationViewModel
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var warningDialogYN: WarningDialog
    private lateinit var warningDialogYNPhoneState: WarningDialog
    /**
     * Holds whichever error dialog was last set through setErrorDialog; reading it before any is
     * set throws UninitializedPropertyAccessException.
     */
    internal lateinit var errorDialog: ErrorDialog
    /**
     * Set only by validateAndSubmit, and kept as typed rather than normalized, so getPhoneNumber
     * and registerDevice need a submit to have happened first.
     */
    internal lateinit var phoneNumber: String
    /**
     * One instance per activity, shared through getCliper with the same object that encodes the
     * random key in requestActivationCode.
     */
    internal val cliper = Cliper()
    /**
     * Starts as "0" and keeps that value on Android 10 and later, and on a phone-state denial
     * before any read; this value is what gets saved under "imei".
     */
    private var imei = "0"

    /**
     * Static bridges that let the listener and observer classes, which only hold the activity,
     * call its private steps and read its private fields. The dialog getters throw if the matching
     * dialog has not been created yet.
     */
    companion object {
        @JvmStatic
        fun onSubmitClicked(activity: ActivationInitActivity) {
            activity.validateAndSubmit()
        }

        fun callSaveKey(activity: ActivationInitActivity, serverKey: String, clientKey: String) {
            activity.saveKey(serverKey, clientKey)
        }

        fun getCliper(activity: ActivationInitActivity) = activity.cliper
        fun getPhoneNumber(activity: ActivationInitActivity) = activity.phoneNumber
        @JvmStatic
        fun getLoadingDialog(activity: ActivationInitActivity) = activity.loadingDialog
        @JvmStatic
        fun getWarningDialogYN(activity: ActivationInitActivity) = activity.warningDialogYN
        @JvmStatic
        fun getWarningDialogYNPhoneState(activity: ActivationInitActivity) = activity.warningDialogYNPhoneState
        @JvmStatic
        fun getErrorDialog(activity: ActivationInitActivity) = activity.errorDialog
        @JvmStatic
        fun setErrorDialog(activity: ActivationInitActivity, errorDialog: ErrorDialog) {
            activity.errorDialog = errorDialog
        }

        @JvmStatic
        fun requestPermissions(activity: ActivationInitActivity) {
            activity.requestSmsAndPhoneStatePermissions()
        }

        @JvmStatic
        fun callRegisterDevice(activity: ActivationInitActivity) {
            activity.registerDevice()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation_init)

        // The factory must already be injected here, or the lateinit read throws; the provider
        // gives back the same view model for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RegistrationViewModel::class.java]
        observeViewModel()
        routeToLoginOrNewUser()
        setupListeners()
    }

    private fun routeToLoginOrNewUser() {
        // Both values are always computed because infix or does not short-circuit. For example, a
        // false flag with an empty table goes to NewUserActivity, and a false flag with rows goes
        // to LoginActivity. Only the new-user branch finishes this activity.
        val isFirstLaunch = PreferenceHelper.getBoolean(OTPApplication.appContext, "first_lunch", false)
        val isTableEmpty = UserHashDatabase.isTableEmpty(applicationContext, AesCrypto.decrypt(StringConstants.encodedKey), AesCrypto.decrypt(StringConstants.encodedIv))
        if (isFirstLaunch or !isTableEmpty) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            NewUserActivity.start(this)
            finish()
        }
    }

    private fun validateAndSubmit() {
        // Trimmed, so input made only of spaces counts as empty and gets the enter-number
        // snackbar.
        phoneNumber = findViewById<EditText>(ViewIds.edtNationalCode).text.toString().trim()
        if (phoneNumber.isEmpty()) {
            val parentLayout = findViewById<ConstraintLayout>(ViewIds.parentLayout)
            val message = getString(R.string.enter_your_phone_number)
            showSnackbar(parentLayout, message)
            return
        }
        // Validity is checked on the normalized form, while phoneNumber keeps the raw text;
        // registerDevice normalizes it again before sending.
        if (!StringUtil.normalizePhoneNumber(phoneNumber).isValidPhoneNumber()) {
            val parentLayout = findViewById<ConstraintLayout>(ViewIds.parentLayout)
            val message = getString(R.string.enter_correct_phone_number)
            showErrorSnackbar(parentLayout, message)
            return
        }
        requestActivationCode()
    }
    private fun requestSmsAndPhoneStatePermissions() {
        // The rationale checks are queried but their results are not acted on
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
        }

        // The order in this array sets the indices read in onRequestPermissionsResult: index 0 is
        // READ_SMS and index 1 is READ_PHONE_STATE. Code 101 must match the case handled there.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE),
            101
        )
    }
    private fun showSmsPermissionRationale() {
        showSmsPermissionDialog(true)

    }

    private fun showPhoneStateRationale() {
        showPhoneStatePermissionDialog(true)

    }
    private fun showSmsPermissionDialog(showRationale: Boolean) {
        // Create and show custom dialog for permission request

        warningDialogYN = WarningDialog(this,
            getString(R.string.request_permission_alert),
            getString(R.string.request_sms_permission_alert_description))
        warningDialogYN.show()
        warningDialogYN.findViewById<Button>(R.id.ok)
            .setOnClickListener(SmsPermissionOkListener(this))
        warningDialogYN.findViewById<Button>(R.id.Cancel)
            .setOnClickListener(SmsPermissionCancelListener(this))
    }
    private fun showPhoneStatePermissionDialog(showRationale: Boolean) {

        // Create and show custom dialog for permission request

        warningDialogYNPhoneState = WarningDialog(this,
            getString(R.string.request_permission_alert),
            getString(R.string.request_phone_state_permission_alert_description))
        warningDialogYNPhoneState.show()
        warningDialogYNPhoneState.findViewById<Button>(R.id.ok)
            .setOnClickListener(PhoneStatePermissionOkListener(this))
        warningDialogYNPhoneState.findViewById<Button>(R.id.Cancel)
            .setOnClickListener(PhoneStatePermissionCancelListener(this))
    }


    private fun setupListeners() {
        // Created here, after routing has run, so getLoadingDialog throws if it is called before
        // onCreate reaches this point.
        loadingDialog = LoadingDialog(this)
        findViewById<Button>(ViewIds.btnGetCode).setOnClickListener(ActivationSubmitListener(this))
        findViewById<EditText>(ViewIds.edtNationalCode).setOnEditorActionListener(ActivationEditorActionListener(this))
    }

    @SuppressLint("MissingPermission")
    private fun readImei() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Below Android 6 a single deviceId is used. From 6 to 9, a phone that reports two slots
        // reads slot 0, so a dual-SIM Android 9 device stores the first slot's IMEI.
        imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check Android version for appropriate business logic
            when {
                // Android 10 and later give the IMEI to privileged apps only: keep "0", as on denial
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> imei
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {

                    // Fetch IMEI on Android O to 9

                    if (telephonyManager.phoneCount == 2) telephonyManager.getImei(0) else telephonyManager.imei
                }
                else -> {
                    // Fetch IMEI Android version less than Android O

                    @Suppress("DEPRECATION")
                    if (telephonyManager.phoneCount == 2) telephonyManager.getDeviceId(0) else telephonyManager.deviceId
                }
            }
        } else {
            @Suppress("DEPRECATION")
            telephonyManager.deviceId
        }
        // Saved in every branch, including the Android 10 case, so the preference always reflects
        // the current field.
        PreferenceHelper.putString(applicationContext, "imei", this.imei)
    }
    private fun requestActivationCode() {
        // A new key is made on each submit, so a repeated tap overwrites the stored encoded value
        // before the public key is requested again.
        PreferenceHelper.putString(applicationContext, "appeeescheck", cliper.encodeUP(generateRandomKey(), applicationContext))

        viewModel.fetchPublicKey()
        // Observed once per activity, as the two answers that follow: a second tap would get the
        // last answers again at once and have each new one handled twice.
        if (!viewModel.getPublicKeyResponse().hasObservers())
            viewModel.getPublicKeyResponse().observe(this, PublicKeyObserver(this))
    }

    private fun registerDevice() {
        val normalizedMobile = StringUtil.normalizePhoneNumber(phoneNumber)
        // The ANDROID_ID setting is sent as the device identifier along with the normalized
        // number.
        val udId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        viewModel.sendPhoneNumber(normalizedMobile, udId)
        if (!viewModel.getPhoneNumberResponse().hasObservers())
            viewModel.getPhoneNumberResponse().observe(this, ActivationSendPhoneNumberObserver(this))
    }

    internal fun saveKey(serverKey: String, clientKey: String) {
        viewModel.saveKey(serverKey, clientKey)
        // The same once-only guard as for the public key answer, for the key-saving answer.
        if (!viewModel.getSaveKeyResponse().hasObservers())
            viewModel.getSaveKeyResponse().observe(this, SaveKeyResponseObserver(this))
    }

    private fun observeViewModel() {
        // These two are registered without a guard because onCreate runs once per activity
        // instance.
        viewModel.getLoadingStatus().observe(this, ActivationLoadingObserver(this))
        viewModel.getResponseStatus().observe(this, ActivationConnectionErrorObserver(this))
    }

    private fun generateRandomKey(): String {
        val random = SecureRandom()
        val key = StringBuilder()

        // The loop runs 16 times, giving a 16-character key. nextInt(96) yields 0 to 95, so a draw
        // of 33 becomes code 65, which is 'A'.
        for (i in 0..15) {

            // Generate ASCII characters from 32 to 127

            val randomChar = (random.nextInt(96) + 32).toChar() // 96 to include 32 to 127
            key.append(randomChar)
        }

        return key.toString()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            // The two checks are independent. A denied SMS permission with a granted phone state
            // both shows the SMS dialog and reads the IMEI. Empty results, as on a cancelled
            // request, show both dialogs and store the current imei.
            101 -> {
                // Handle SMS permission result
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Handle SMS permission denial
                    showSmsPermissionRationale()
                }

                // Handle READ_PHONE_STATE permission result
                if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Phone state permission granted
                    readImei()
                } else {
                    // Handle phone state permission denial
                    showPhoneStateRationale()
                    // Stores "0" unless an earlier readImei already filled the field.
                    PreferenceHelper.putString(applicationContext, "imei", this.imei)
                }
            }
        }
    }
}
