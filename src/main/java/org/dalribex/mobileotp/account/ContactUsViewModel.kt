/*
 * Backs the contact-us screen: it sends a feedback form to the server and opens the phone's SMS,
 * dialer, email and map apps. sendContactUs builds a ContactUsServiceRequest, serializes it with
 * Gson, passes it through cliper.encode and sends it through UserRepository.sendAdvice on the io
 * scheduler. ContactUsResponseConsumer and ContactUsFailureHandler receive the result on the main
 * thread and write loadingStatus, responseStatus and messageLiveData. Every intent helper sets
 * FLAG_ACTIVITY_NEW_TASK, which lets it start from a non-activity context such as the application
 * context that three of them use.
 */
package org.dalribex.mobileotp.account

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Telephony

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import java.io.File

import javax.inject.Inject

import org.joda.time.DateTime
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.network.request.ContactUsServiceRequest
import org.dalribex.mobileotp.network.response.Message
import org.dalribex.mobileotp.repository.UserRepository
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.StringUtil

class ContactUsViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    /**
     * sendContactUs sets this to LOADING_STATUS and ContactUsResponseConsumer sets it to
     * COMPLETED_STATUS, so observers can show and hide progress.
     */
    val loadingStatus = MutableLiveData<LoadingStatus>()
    /**
     * ContactUsResponseConsumer writes SUCCESSFUL here when the parsed reply has success set; an
     * unsuccessful reply goes to messageLiveData instead.
     */
    val responseStatus = MutableLiveData<ResponseStatus>()
    val messageLiveData = MutableLiveData<Message>()

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Internal so that ContactUsResponseConsumer decodes replies with the same instance that
     * encodes requests here.
     */
    internal val cliper: Cliper = Cliper()

    /**
     * Opens an SMS composer addressed to numbers with text prefilled; it only starts an activity
     * and leaves sending to the user's SMS app. The text goes under both EXTRA_TEXT and sms_body,
     * and the recipients under address as well as in the sms: URI, so an app reading any of those
     * keys sees the same values.
     */
    fun sendSms(context: Context, text: String, numbers: String) {
        val uri = Uri.parse("sms:$numbers")
        val intent = Intent()
        intent.data = uri
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra("sms_body", text)
        intent.putExtra("address", numbers)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From KitKat on, ACTION_SENDTO is pinned to the default SMS app when the system reports
        // one; if getDefaultSmsPackage returns null, the intent stays implicit. Older versions use
        // ACTION_VIEW with the MMS/SMS type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.action = Intent.ACTION_SENDTO
            val defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context)
            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName)
            }
        } else {
            intent.action = Intent.ACTION_VIEW
            intent.type = "vnd.android-dir/mms-sms"
        }

        // A device with no app for the intent throws ActivityNotFoundException; it is caught and
        // logged, so the call returns without effect.
        try {
            context.startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The nickname is the stored hashed_user_raw preference passed through cliper.encodeLocal. The
     * !! throws NullPointerException when that preference is missing, before any loading state is
     * set. Email, content and title may be null and are set as given; by default Gson leaves null
     * fields out of the JSON.
     */
    @SuppressLint("HardwareIds")
    fun sendContactUs(email: String?, content: String?, title: String?, mobile: String) {
        val contactUsRequest = ContactUsServiceRequest()
        contactUsRequest.setNickname(cliper.encodeLocal(
                PreferenceHelper.PreferenceStore.getString(OTPApplication.getAppContext(), "hashed_user_raw")!!,
                OTPApplication.getAppContext()))
        contactUsRequest.setAdviceType("otp")
        contactUsRequest.setEmail(email)
        contactUsRequest.setContent(content)
        contactUsRequest.setTitle(title)

        contactUsRequest.setMobile(mobile)

        // The whole request is serialized to JSON and then encoded as one string, the String form
        // that sendAdvice takes.
        val request = Gson().toJson(contactUsRequest).toString()
        val encodedRequest = cliper.encode(request)

        // Set before subscribing, so loading is already shown when the asynchronous reply arrives.
        loadingStatus.value = LoadingStatus.LOADING_STATUS
        // Success and message handling are shared through ContactUsResponseConsumer.
        disposables.add(repository.sendAdvice(encodedRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ContactUsResponseConsumer(this),
                        ContactUsFailureHandler(this)))
    }

    /**
     * clear disposes an in-flight sendAdvice subscription, so the consumers stop writing into this
     * view model once it is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    // Returns the last-modified time of the installed APK file as a formatted date string.
    fun getAppVersion(): String {
        val pInfo = OTPApplication.getAppContext().packageManager
            .getApplicationInfo((OTPApplication.getAppContext()).packageName, 0)
        val fileName = pInfo.sourceDir
        // File.lastModified returns 0 when the file cannot be read, which DateTime treats as the
        // epoch instant.
        val time = File(fileName).lastModified()
        return StringUtil.formatDate(DateTime(time).toString())
    }

    fun dialHotline() {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so it
        // needs no call permission.
        intent.data = Uri.parse("tel:5550100")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        OTPApplication.getAppContext().startActivity(intent)
    }

    fun sendEmail() {
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@bank.example"))

        email.putExtra(Intent.EXTRA_SUBJECT, "")
        email.putExtra(Intent.EXTRA_TEXT, "")

        email.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // createChooser returns a new Intent, so NEW_TASK is added to it too; the flag on email
        // alone would not cover starting the chooser from the application context.
        OTPApplication.getAppContext().startActivity(Intent.createChooser(email, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showLocationOnMap() {
        // Create a Uri from an intent string. Use the result to create an Intent.
        val gmmIntentUri = Uri.parse("geo:0.0,0.0")

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Needed because the activity is started from the application context rather than from an
        // activity.
        mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps")

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(OTPApplication.getAppContext().packageManager) != null) {
            // Without an app that resolves the intent, resolveActivity returns null and the method
            // does nothing.
            OTPApplication.getAppContext().startActivity(mapIntent)
        }
    }
}
