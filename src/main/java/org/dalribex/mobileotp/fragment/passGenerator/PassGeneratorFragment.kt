/*
 * Shows a generated one-time password as four two-character fields beneath a gauge that sweeps to
 * 60, with one button that moves through three steps: copy to the clipboard, open the mobile bank
 * app, and get a new password. The password view model's message LiveData is observed through
 * PassTextObserver. A single Handler carries the countdown, digit-voice and expiry runnables, and
 * all three are removed when the view is destroyed. The public setters, trigger wrappers and
 * companion accessors let the helper listeners and runnables reach this fragment's private state.
 */
package org.dalribex.mobileotp.fragment.passGenerator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import co.infinum.goldfinger.rx.RxGoldfinger

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_pass_generator.*

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.account.PasswordViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.WarningDialog
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class PassGeneratorFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onCreate, which runs before onViewCreated builds vm from
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var vm: PasswordViewModel

    /**
     * Created with the looper of the thread that constructs the fragment. Every runnable of this
     * screen is posted here, so onDestroyView can cancel them in one place.
     */
    private val handler = Handler()
    /**
     * Replaced with a new CountdownRunnable on each startCountdown call and first posted 1500 ms
     * later.
     */
    private lateinit var runnable: Runnable
    private lateinit var voiceRunnable: Runnable
    /**
     * Stays null until setDigitSequence is called. playNextDigit reads it with !!, so playing
     * before it is set throws.
     */
    private var digitSequence: List<String>? = null
    /**
     * Starts at 1, so with the sequence ["a","4","7"] the first sound played is for "4" and not
     * for the item at index 0.
     */
    internal var voiceIndex = 1
    /**
     * Must be set through setGeneratedPass before fillPassDigits or copyPassToClipboard read it,
     * or an UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var generatedPass: String
    private lateinit var expireRunnable: Runnable

    /*
     * Sound pool vars
     */
    private var soundPool: SoundPool? = null
    /**
     * Each holds a SoundPool sample ID returned by load and stays 0 until loadSounds runs.
     */
    private var soundZero = 0
    private var soundOne = 0
    private var soundTwo = 0
    private var soundThree = 0
    private var soundFour = 0
    private var soundFive = 0
    private var soundSix = 0
    private var soundSeven = 0
    private var soundEight = 0
    private var soundNine = 0

    /*
     * Finger print vars
     */
    lateinit var goldfinger: RxGoldfinger
    /**
     * 0 means copy, 1 means open the bank app, 2 means get a new password. It is set by
     * startGeneration, copyPassToClipboard and showMaskedPass, and it is internal so the listeners
     * in this package can read it.
     */
    internal var buttonState = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pass_generator, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is in place before anything
        // later in the lifecycle uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the fragment rather than its view, so it survives the view
        // being rebuilt.
        vm = run {
            ViewModelProviders.of(this, viewModelFactory)
        }.get(PasswordViewModel::class.java)
        // Observed once per fragment: the view made again on back would add another observer.
        if (!vm.message.hasObservers())
            vm.message.observe(this, PassTextObserver(this))
        // Both calls must run before the view can be destroyed, because onDestroyView removes
        // runnable, voiceRunnable and expireRunnable, and any lateinit among them that was never
        // set would throw.
        loadSounds()
        startCountdown()
        btnMultipleAction.setOnClickListener(ActionClickListener(this))
        // pageTitle lives in the activity's layout, not in this fragment's layout.
        val txtTitle = activity!!.findViewById<TextView>(R.id.pageTitle)
        txtTitle.text = resources.getString(R.string.password_generator)
        // A synthetic lookup gives null when the inflated layout has no such view, so the listener
        // is attached only where the button exists.
        if (btnSpeaker != null) {
            btnSpeaker.setOnClickListener(SpeakerClickListener(this))
        }
        setupFingerprint()
    }

    override fun onDestroyView() {
        // Removing the callbacks stops the pending runnables from touching views after they are
        // gone.
        handler.removeCallbacks(runnable)
        handler.removeCallbacks(voiceRunnable)
        handler.removeCallbacks(expireRunnable)
        soundPool?.release()
        super.onDestroyView()
    }

    /**
     * Starts the 60 second countdown gauge and schedules the timer runnable.
     */
    private fun startCountdown() {
        vm.loadStoredUser()
        // A password masked early (bank app opened) still has its expiry pending; it must not mask
        // the new one.
        if (this::expireRunnable.isInitialized) {
            handler.removeCallbacks(expireRunnable)
        }
        // This runnable is created here but not posted; other classes reach it through
        // getExpireRunnable.
        expireRunnable = ClearPassRunnable(this)
        // Sweeps the gauge to 60 over 500 ms. The countdown runnable starts 1500 ms later, after
        // the sweep has finished.
        speedView.speedTo(60f, 500)
        runnable = CountdownRunnable(this)
        handler.postDelayed(runnable, 1500)
    }

    /**
     * Load the sounds of pass digits and initialize the digit sound sequence runner.
     */
    private fun loadSounds() {
        // From API 21 the pool uses sonification audio attributes, while older devices use the
        // music stream. Both limit the pool to one stream, so only one digit sound plays at a
        // time.
        soundPool = if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build()
        } else {
            SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        }
        // load returns a sample ID at once while decoding continues, so a play call made before
        // decoding finishes can be silent.
        soundZero = soundPool!!.load(activity!!, R.raw.zero, 1)
        soundOne = soundPool!!.load(activity!!, R.raw.one, 1)
        soundTwo = soundPool!!.load(activity!!, R.raw.two, 1)
        soundThree = soundPool!!.load(activity!!, R.raw.three, 1)
        soundFour = soundPool!!.load(activity!!, R.raw.four, 1)
        soundFive = soundPool!!.load(activity!!, R.raw.five, 1)
        soundSix = soundPool!!.load(activity!!, R.raw.six, 1)
        soundSeven = soundPool!!.load(activity!!, R.raw.seven, 1)
        soundEight = soundPool!!.load(activity!!, R.raw.eight, 1)
        soundNine = soundPool!!.load(activity!!, R.raw.nine, 1)
        voiceRunnable = PlayNextDigitRunnable(this)
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, and that
     * exception is the only thing that turns the result false.
     */
    private fun isPackageInstalled(packagename: String, packageManager: PackageManager): Boolean {
        var found = true
        try {
            packageManager.getPackageInfo(packagename, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            found = false
        }
        return found
    }

    /**
     * Any value outside 0–9 returns without playing. The play call uses full left and right
     * volume, no loop and normal rate.
     */
    private fun playDigitSound(digit: Int) {
        val sound = when (digit) {
            0 -> soundZero
            1 -> soundOne
            2 -> soundTwo
            3 -> soundThree
            4 -> soundFour
            5 -> soundFive
            6 -> soundSix
            7 -> soundSeven
            8 -> soundEight
            9 -> soundNine
            else -> return
        }
        soundPool?.play(sound, 1f, 1f, 0, 0, 1f)
    }

    /**
     * Offers fingerprint login setup once, if the device has fingerprint support.
     */
    private fun setupFingerprint() {
        goldfinger = RxGoldfinger.Builder(OTPApplication.applicationContext())
                .logEnabled(false)
                .build()

        // The flag is written only when the device has both fingerprint hardware and an enrolled
        // fingerprint. A device lacking either is checked again on every visit, while a device
        // that has been offered setup once is never offered it again.
        if (!PreferenceHelper.PreferenceStore.getBoolean(OTPApplication.applicationContext(), "fingerprint_first_login", false)) {
            if (goldfinger.hasEnrolledFingerprint() && goldfinger.hasFingerprintHardware()) {
                PreferenceHelper.PreferenceStore.putBoolean(OTPApplication.applicationContext(), "fingerprint_first_login", true)
                val warningDialog = WarningDialog(activity,
                        getString(R.string.finger_print_settup),
                        getString(R.string.finger_print_settup_message))
                warningDialog.show()
                PreferenceHelper.PreferenceStore.putBoolean(OTPApplication.applicationContext(), "fingerprint_first_login", true)
                warningDialog.okButton.setOnClickListener(DismissAndNavigateListener(this, warningDialog))
            }
        }
    }

    /**
     * Plays the item at voiceIndex and then reposts itself after 1000 ms. With voiceIndex 1, the
     * item at index 1 plays at 0 ms and the item at index 2 plays at about 1000 ms. An index past
     * the end or a non-numeric item throws.
     */
    private fun playNextDigit() {
        playDigitSound(digitSequence?.get(voiceIndex)?.toInt()!!)
        voiceIndex++
        handler.postDelayed(voiceRunnable, 1000)
    }

    /**
     * Restarts the gauge and timers, and returns the button to its copy step.
     */
    private fun startGeneration() {
        startCountdown()
        buttonState = 0
        btnMultipleAction.text = getString(R.string.copy_to_clipboard)
    }

    /**
     * Splits the password into pairs, so "12345678" gives "12", "34", "56" and "78". A
     * six-character password makes substring(6, 8) throw; the exception is caught, and the fourth
     * field keeps its previous text. Anything shorter than six characters throws uncaught from the
     * earlier calls.
     */
    private fun fillPassDigits() {
        txtPass1.setText(generatedPass.substring(0, 2))
        txtPass2.setText(generatedPass.substring(2, 4))
        txtPass3.setText(generatedPass.substring(4, 6))
        try {
            txtPass4.setText(generatedPass.substring(6, 8))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Copy password to clipboard.
     */
    private fun copyPassToClipboard() {
        // Puts generatedPass on the system clipboard as plain text under the label resource, then
        // advances the button to the bank step.
        val label = getString(R.string.clipboard_label)
        val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, generatedPass))
        // Navigate To Mobile Bank
        buttonState = 1
        btnMultipleAction.text = getString(R.string.navigate_to_mobile_bank)
    }

    /**
     * Opens the mobile bank app if it is installed, otherwise tells the user it is not installed.
     */
    private fun openMobileBank() {
        val mobileBankPackageName = getString(R.string.mobile_bank_package_name)
        val packageManager = activity!!.packageManager
        val appInstalled = isPackageInstalled(mobileBankPackageName, packageManager)
        if (appInstalled) {
            val launchIntent = activity!!.packageManager
                    .getLaunchIntentForPackage(getString(R.string.mobile_bank_package_name))
            // Clears the package restriction, while the component set by the launch intent is
            // kept.
            launchIntent.setPackage(null)
            // NEW_TASK starts the bank app in its own task, and RESET_TASK_IF_NEEDED lets the
            // system reset that task when it is brought to the front.
            launchIntent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
            activity!!.startActivity(launchIntent)
            // The password is masked only after launching succeeds, so it is hidden when the user
            // returns.
            showMaskedPass()
        } else {
            showSnackbar(view!!, getString(R.string.not_installed_mobile_bank))
        }
    }

    /**
     * Replaces all four fields with the star string and sets the button to its get-password step
     * (state 2).
     */
    private fun showMaskedPass() {
        buttonState = 2
        btnMultipleAction.text = getString(R.string.get_password)
        txtPass1.setText(getString(R.string.star))
        txtPass2.setText(getString(R.string.star))
        txtPass3.setText(getString(R.string.star))
        txtPass4.setText(getString(R.string.star))
    }

    /*
     * Members the listeners, runnables and observer of this screen call from their own classes.
     */
    fun setVoiceIndex(index: Int) {
        voiceIndex = index
    }

    fun setGeneratedPass(pass: String) {
        generatedPass = pass
    }

    fun setDigitSequence(sequence: List<String>) {
        digitSequence = sequence
    }

    /**
     * Each wrapper exposes a private step unchanged to the helper classes.
     */
    fun triggerCopyToClipboard() = copyPassToClipboard()

    fun triggerOpenMobileBank() = openMobileBank()

    fun triggerStartGeneration() = startGeneration()

    fun triggerShowMaskedPass() = showMaskedPass()

    fun triggerPlayNextDigit() = playNextDigit()

    /**
     * The view of this screen with the given id; throws once the view is gone.
     */
    fun findViewCached(id: Int): View? = requireView().findViewById(id)

    /**
     * Static accessors let the helper classes reach private members. getExpireRunnable throws if
     * startCountdown has not yet run.
     */
    companion object {
        @JvmStatic
        fun getHandler(fragment: PassGeneratorFragment): Handler = fragment.handler

        @JvmStatic
        fun getExpireRunnable(fragment: PassGeneratorFragment): Runnable = fragment.expireRunnable

        @JvmStatic
        fun triggerFillPassDigits(fragment: PassGeneratorFragment) = fragment.fillPassDigits()
    }
}
