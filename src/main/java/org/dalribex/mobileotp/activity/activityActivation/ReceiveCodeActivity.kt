/*
 * Runs the activation-code step: the intent carries the expected code and phone number, and the
 * activity accepts a code typed into the pin view or taken from an incoming SMS, then compares it
 * locally with the expected one. A 60-second countdown runs first; when it ends the resend control
 * appears, and tapping it shows a loading dialog and resends the number through
 * SendPhoneNumberViewModel, whose results go to the package's observer classes. Those classes
 * reach the activity only through the companion accessors, so onCreate must finish its setup
 * before they run; onDestroy stops the timer and unregisters the SMS receiver.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import timer.rx.library.Rx2Timer
import com.goodiebag.pinview.Pinview
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_recieve_code.*
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.account.SendPhoneNumberViewModel
import org.dalribex.mobileotp.activity.BaseActivity
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog
import org.dalribex.mobileotp.listeners.setAllOnClickListener
import org.dalribex.mobileotp.utils.KeyboardUtils
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.SmsBroadcastReceiver
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar

class ReceiveCodeActivity : BaseActivity() {

    lateinit var timer: Rx2Timer
    lateinit var errorDialog: ErrorDialog
    lateinit var loadingDialog: LoadingDialog
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver

    /**
     * The code the user must enter. It is set from the intent in onCreate and can be replaced
     * through setActivationCode, which changes what verifyCode accepts.
     */
    lateinit var activationCode: String
    lateinit var phoneNumber: String

    /**
     * This must be injected before onCreate reaches ViewModelProviders, or reading the lateinit
     * property throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SendPhoneNumberViewModel

    companion object {
        /**
         * Both values travel as string extras under "activation_code" and "phone_number", and
         * onCreate reads them back under the same keys.
         */
        fun createIntent(context: Context, activationCode: String, phoneNumber: String): Intent {
            return Intent(context, ReceiveCodeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra("activation_code", activationCode)
                putExtra("phone_number", phoneNumber)
            }
        }

        /**
         * These accessors let the listener and observer classes of this package reach the
         * activity's members.
         */
        @JvmStatic
        fun getLoadingDialog(activity: ReceiveCodeActivity) = activity.loadingDialog
        fun getErrorDialog(activity: ReceiveCodeActivity) = activity.errorDialog
        fun setErrorDialog(activity: ReceiveCodeActivity, errorDialog: ErrorDialog) {
            activity.errorDialog = errorDialog
        }
        fun setActivationCode(activity: ReceiveCodeActivity, activationCode: String) {
            activity.activationCode = activationCode
        }
        fun callVerifyCode(activity: ReceiveCodeActivity, code: String) = activity.verifyCode(code)
        fun callResendPhoneNumber(activity: ReceiveCodeActivity, phoneNumber: String) = activity.resendPhoneNumber(phoneNumber)
        fun getPhoneNumber(activity: ReceiveCodeActivity) = activity.phoneNumber
        fun getTimer(activity: ReceiveCodeActivity) = activity.timer
        fun callClearPinView(activity: ReceiveCodeActivity) = activity.clearPinView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recieve_code)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SendPhoneNumberViewModel::class.java)

        phoneNumber = intent.getStringExtra("phone_number")
        activationCode = intent.getStringExtra("activation_code")
        // Observers are registered first. setupResendButton is what creates loadingDialog, so
        // nothing may show that dialog before this sequence reaches it.
        observeViewModel()
        setupSmsReceiver()
        setupDescription()
        setupTimer()
        setupPinViewListener()
        setupResendButton()
        setupBackButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.stop()
        unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        setLocale("en")
    }

    private fun setupBackButton() {
        imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupResendButton() {
        loadingDialog = LoadingDialog(this)
        setAllOnClickListener(resendCodeGroup) {
            loadingDialog.show()
            resendPhoneNumber(phoneNumber)
        }
    }

    private fun setupPinViewListener() {
        this.pinview.setPinViewEventListener(object : Pinview.PinViewEventListener {
            override fun onDataEntered(view: Pinview?, fromUser: Boolean) {
                // Only user input triggers verification here. The SMS path sets the pin value in
                // code and then calls verifyCode itself.
                if (fromUser) {
                    KeyboardUtils.hideKeyboard(this@ReceiveCodeActivity)
                    verifyCode(pinview.value)
                }
            }
        })
    }

    private fun setupTimer() {
        timer = Rx2Timer.builder()
                .initialDelay(0) //delay
                .period(1) //time
                .take(60) //duration
                .unit(TimeUnit.SECONDS)
                .onEmit {
                    // Shows 60 minus the emitted value in parentheses; for example, an emission of
                    // 15 shows (45).
                    txtTimer.setText("(${(60 - it)})")
                }
                .onError { } //ignoring
                .onComplete {
                    // Once all 60 emissions are done, the countdown and SMS-waiting views give way
                    // to the resend control.
                    resendCode.visibility = View.VISIBLE
                    spinImg.visibility = View.INVISIBLE
                    smsCodeGroup.visibility = View.INVISIBLE
                }
                .build()

        timer.start()
    }

    private fun setupSmsReceiver() {
        // The receiver is built with two fixed strings and is registered for the system
        // SMS_RECEIVED broadcast.
        smsBroadcastReceiver = SmsBroadcastReceiver("5550100000", "*موسسه نمونه*")
        registerReceiver(smsBroadcastReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))

        smsBroadcastReceiver.setListener {
            // The last four characters of the delivered text become the pin; for example, "code
            // 4821" gives "4821". Text shorter than four characters makes substring throw.
            this.pinview.value = it.substring(it.length - 4)
            verifyCode(pinview.value)
        }
    }

    private fun setupDescription() {
        this.txtDescription.text = "کد فعال‌سازی ارسال شده به شماره همراه ${this.phoneNumber} را وارد نمایید."
    }

    private fun verifyCode(code: String) {
        // This is a plain string comparison against the expected code; no server call is made to
        // check it.
        if (code == activationCode) {
            // The phone number is saved under "phone_number" only after a match, so only a matched
            // number is ever stored by this screen.
            PreferenceHelper.saveString(applicationContext, "phone_number", phoneNumber)
            KeyboardUtils.hideKeyboard(this)
            startActivity(EnterPersonalDataActivity.createIntent(this))
        } else {
            showErrorSnackbar(parentLayout, getString(R.string.entered_code_is_incorrect))
        }
    }

    fun clearPinView() {
        // Each pin child is cast to EditText and emptied, and then focus returns to the first box.
        for (i in 0 until pinview.childCount) {
            (pinview.getChildAt(i) as EditText).setText("")
        }
        (pinview.getChildAt(0) as EditText).requestFocus()
    }

    private fun resendPhoneNumber(phoneNumber: String) {
        // The answer arrives on phoneNumberResult, where ResendCodeObserver handles it using the
        // number passed in here.
        viewModel.sendPhoneNumber(phoneNumber)
        // Observed once per activity: each resend would add one more handler of every answer.
        if (!viewModel.phoneNumberResult.hasObservers())
            viewModel.phoneNumberResult.observe(this, ResendCodeObserver(this, phoneNumber))
    }

    private fun observeViewModel() {
        viewModel.loadingStatus.observe(this, ReceiveCodeLoadingObserver(this))
        viewModel.responseStatus.observe(this, ReceiveCodeConnectionErrorObserver(this))
    }
}
