/*
 * Contact-us screen. It is a Dagger-injected fragment that builds its ContactUsViewModel in
 * onCreate, inflates fragment_contact_us, shows a version line, sets the page title and wires
 * click listeners for call, email, SMS, map and the send button. A send goes through sendMessage,
 * which checks the network before calling the view model. Status, message and loading LiveData
 * then come back through three observers. onCreate must run before onViewCreated, because the
 * version line reads the view model.
 */
package org.dalribex.mobileotp.fragment.contactUs

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.ContactUsViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog
import org.dalribex.mobileotp.utils.NetworkChecker

class ContactUsFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection.inject in onCreate; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal lateinit var viewModel: ContactUsViewModel
    internal lateinit var loadingDialog: LoadingDialog
    /**
     * Assigned only in sendMessage's no-network branch or through setErrorDialog; reading it
     * before either has run makes this lateinit throw.
     */
    internal lateinit var errorDialog: ErrorDialog

    /**
     * The three nullable arguments are forced with !!, so a null there throws NullPointerException
     * even when the network is up. SendAdviceClickListener passes only non-empty texts.
     */
    internal fun sendMessage(
        email: String?, messageBody: String?, subject: String?,
        phoneNumber: String
    ) {

        val context = context
        // The context is checked first so NetworkChecker never receives null; the view model is
        // called only when both checks hold.
        if (context != null && NetworkChecker.isNetworkAvailable(context)) {
            viewModel.sendContactUs(email!!, messageBody!!, subject!!, phoneNumber)
        } else {
            errorDialog = ErrorDialog(
                activity, resources.getString(R.string.error_in_dialog),
                resources.getString(R.string.error_noNetwork)
            )
            errorDialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showVersionInfo()

        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and initViewModel, because the factory must be set
        // before the ViewModelProviders lookup.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    private fun initViews() {

        // The title view belongs to the hosting activity's layout, not to this fragment's, so it
        // is looked up through requireActivity.
        val pageTitle = requireActivity().findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.contact_us)

        loadingDialog = LoadingDialog(activity)

        requireView().findViewById<TextView>(ViewIds.call_u).setOnClickListener(ContactUsCallClickListener(this))

        requireView().findViewById<TextView>(ViewIds.email_u).setOnClickListener(ContactUsEmailClickListener(this))

        requireView().findViewById<TextView>(ViewIds.sms_u).setOnClickListener(ContactUsSmsClickListener(this))

        requireView().findViewById<TextView>(ViewIds.map_us).setOnClickListener(ContactUsOtherClickListener(this))

        // The send button validates the form before it calls sendMessage.
        requireView().findViewById<Button>(ViewIds.btnSendingAdvice).setOnClickListener(SendAdviceClickListener(this))

    }

    private fun initViewModel() {

        loadingDialog = LoadingDialog(activity)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactUsViewModel::class.java)

        // The observers use the fragment, not its view, as lifecycle owner, so they stay
        // registered from onCreate until the fragment is destroyed.
        viewModel.responseStatus.observe(this, ContactUsSuccessObserver(this))

        viewModel.messageLiveData.observe(this, ContactUsErrorObserver(this))

        viewModel.loadingStatus.observe(this, ContactUsLoadingObserver(this))
    }

    private fun showVersionInfo() {
        val version: String?
        val buildDate: Long
        // Only NameNotFoundException is caught; when it is thrown, the version line keeps its
        // layout text.
        try {
            version =
                OTPApplication.instance.packageManager.getPackageInfo(OTPApplication.instance.packageName, 0).versionName
            buildDate =
                OTPApplication.instance.packageManager.getPackageInfo(OTPApplication.instance.packageName, 0).lastUpdateTime

            val version_date = requireView().findViewById<TextView>(ViewIds.versionAndDate)
            // The text is the version label, versionName, eight spaces, the date label and then
            // viewModel.getAppVersion(). For example, a versionName of 2.1 gives the label, then
            // 2.1, then the spaces, then the date label and the view model value.
            version_date!!.text = resources.getString(R.string.version) + version + "        " + resources.getString(
                R.string.date
            ) + viewModel.getAppVersion()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Exception", e.message)
            e.printStackTrace()
        }
    }

    /**
     * The view of this screen with the given id; throws once the view is gone.
     */
    fun findCachedView(id: Int): View? = requireView().findViewById(id)

    /*
     * Accessors that this screen's Java observers and listeners call as statics.
     */
    companion object {
        @JvmStatic
        fun setErrorDialog(fragment: ContactUsFragment, dialog: ErrorDialog) {
            fragment.errorDialog = dialog
        }

        @JvmStatic
        fun getErrorDialog(fragment: ContactUsFragment): ErrorDialog = fragment.errorDialog

        @JvmStatic
        fun getLoadingDialog(fragment: ContactUsFragment): LoadingDialog = fragment.loadingDialog

        @JvmStatic
        fun getViewModel(fragment: ContactUsFragment): ContactUsViewModel = fragment.viewModel
    }
}
