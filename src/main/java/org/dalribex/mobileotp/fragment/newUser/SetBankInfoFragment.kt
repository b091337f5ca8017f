/*
 * Collects a customer id, serial number and activation code, checks them locally and, if every
 * check passes, asks SetupViewModel to activate. onViewCreated gets the view model, then
 * setupViews wires the header, loading dialog and input actions and registers the activation
 * response observer, and observeViewModel adds the loading and response-status observers that
 * drive the loading dialog and the error dialogs. Observers are bound to the fragment's lifecycle,
 * not the view's, and hasObservers guards keep a view recreated on back from adding them twice.
 * The companion gives other classes access to validation and the loading dialog through a fragment
 * reference.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.SetupViewModel
import org.dalribex.mobileotp.db.crypto.UserHashDatabase
import org.dalribex.mobileotp.db.crypto.AesCrypto
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog
import org.dalribex.mobileotp.network.ResponseDataModel
import org.dalribex.mobileotp.network.ResponseStatus
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.StringConstants
import org.dalribex.mobileotp.utils.helpers.isNumeric
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class SetBankInfoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SetupViewModel
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Replaced by a new dialog for each error code, so it refers to the most recent one; it stays
     * unset until the first error.
     */
    lateinit var errorDialog: ErrorDialog

    /**
     * Checks run in a fixed order and only the first failing one shows a message, so activate is
     * called only when all pass. Example: a cid of "12ab" gets the length message, not the digits
     * message, and an activation code of six letters passes both length checks and reaches the
     * else branch.
     */
    private fun validateInput() {
        // All three values are trimmed, so surrounding spaces do not count toward the length
        // limits.
        val cid = requireView().findViewById<EditText>(ViewIds.edtCId).text.toString().trim()
        val serial =
            requireView().findViewById<EditText>(ViewIds.edtSerialNumber).text.toString().trim()
        val activationPassword =
            requireView().findViewById<EditText>(ViewIds.edtActivationPassword).text.toString()
                .trim()

        when {
            cid.isEmpty() -> {
                view!!.showSnackbar(getString(R.string.enter_your_cid))
            }
            // Lengths 8 to 16 inclusive pass; for example 8 and 16 pass, 7 and 17 fail.
            cid.length !in 8..16 -> {
                view!!.showErrorSnackbar(getString(R.string.enter_correct_lenght_cid))
            }
            !cid.isNumeric() -> {
                view!!.showSnackbar(getString(R.string.enter_number_cid))
            }
            serial.isEmpty() -> {
                view!!.showSnackbar(getString(R.string.enter_serial))
            }
            serial.length !in 12..20 -> {
                view!!.showErrorSnackbar(getString(R.string.enter_correct_lenght_serial))
            }
            !serial.isNumeric() -> {
                view!!.showSnackbar(getString(R.string.enter_number_serial))
            }
            activationPassword.isEmpty() -> {
                view!!.showSnackbar(getString(R.string.enter_activate_code))

            }
            // Past this check the code has exactly six characters, and the numeric test alone
            // decides between activating and the final message.
            activationPassword.length != 6 -> {
                view!!.showErrorSnackbar(getString(R.string.enter_correct_lenght_activate_code))
            }
            activationPassword.isNumeric() -> {
                // Only the customer id is converted to a number; serial and code are passed as
                // strings.
                viewModel.activate(cid.toLong(), serial, activationPassword)
            }
            else -> {
                view!!.showSnackbar(getString(R.string.enter_number_activation_code))
            }
        }
    }


    private fun setupBackButton() {
        // On first launch or without a valid stored key the back button navigates up, otherwise it exits
        if (PreferenceHelper.PreferenceStore.getBoolean(
                OTPApplication.getContext(),
                "first_lunch",
                false
            ) or
            !UserHashDatabase.isTableEmpty(
                OTPApplication.getContext(),
                AesCrypto.decrypt(StringConstants.encodedKey),
                AesCrypto.decrypt(StringConstants.encodedIv)
            )
        ) {
            // Kotlin's infix or does not short-circuit, so the key decryption and table check run
            // even when the first-launch flag is true.
            activity!!.findViewById<AppCompatImageView>(ViewIds.back)
                .setOnClickListener { findNavController().popBackStack() }
            activity!!.findViewById<AppCompatImageView>(ViewIds.back)
                .setImageResource(R.drawable.ic_back)
        } else {
            // finishAffinity closes this activity and those below it in the same task, so here the
            // back icon exits instead of navigating.
            activity!!.findViewById<AppCompatImageView>(ViewIds.back)
                .setOnClickListener { activity!!.finishAffinity() }
            activity!!.findViewById<AppCompatImageView>(ViewIds.back)
                .setImageResource(R.drawable.ic_exit)
        }

    }

    private fun setupViews() {
        setupBackButton()
        val pageTitle = activity!!.findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.create_new_user)
        // A new LoadingDialog is made for each created view; the loading observer reads this field
        // on every change, so it always updates the current instance.
        loadingDialog = LoadingDialog(activity!!)

        requireView().findViewById<EditText>(ViewIds.edtActivationPassword)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the keyboard validates like the confirm button; true consumes the
                    // action, while other actions return false and keep their default handling.
                    validateInput()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

        requireView().findViewById<Button>(ViewIds.btnConfirm).setOnClickListener {
            validateInput()
        }

        // Observed once per fragment: the view made again on back would get the last answer again
        // and move on to account info at once.
        if (!viewModel.getActivationResponse().hasObservers())
            viewModel.getActivationResponse().observe(this, ActivationResponseObserver(this))
    }

    /**
     * The view model posts a ResponseStatus, which is wrapped in a ResponseDataModel here; FAILED
     * shows the connection snackbar.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeViewModel() {
        // Observed once per fragment, as the activation response: the view made again on back
        // would get the last status again and show a connection error long past.
        if (viewModel.loadingStatus.hasObservers()) return
        // The hasObservers guard above also covers the two responseStatus observers, since all
        // three are registered together here.
        viewModel.loadingStatus.observe(this, Observer {
            loadingDialog.changeLoadingStatus(it)
        })

        // For the three error codes a fresh ErrorDialog is shown with a fixed title and the code;
        // other codes do nothing in this observer.
        viewModel.responseStatus.observe(this, Observer {
            ResponseDataModel(it).code.let { code ->
                when (code) {
                    ResponseStatus.SERVER_ERROR -> {
                        errorDialog = ErrorDialog(activity!!)
                        errorDialog.showDialog("خطای سرور", code, "", "", false)
                    }
                    ResponseStatus.TIMEOUT_ERROR -> {
                        errorDialog = ErrorDialog(activity!!)
                        errorDialog.showDialog("زمان ارتباط به پایان رسید", code, "", "", false)
                    }
                    ResponseStatus.CONNECTION_ERROR -> {
                        errorDialog = ErrorDialog(activity!!)
                        errorDialog.showDialog("خطا در اتصال به سرور", code, "", "", false)
                    }
                    else -> {}
                }
            }
        })
        // A second observer on the same data; LiveData delivers each posted status to both.
        viewModel.responseStatus.observe(this, ConnectionStatusObserver(this))


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Acts on the activity's container and info icon, which outlive this fragment; the
        // fragment's own view is reached through the null-safe view reference.
        activity!!.findViewById<ConstraintLayout>(ViewIds.container)
            .removeView(view?.findViewById<AppCompatImageView>(ViewIds.info))
        activity!!.findViewById<ImageView>(ViewIds.info).visibility = View.GONE

        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_set_bank_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before setupViews and observeViewModel, which both register observers
        // on it.
        viewModel = ViewModelProviders
            .of(this, viewModelFactory).get(SetupViewModel::class.java)

        setupViews()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is ready when onViewCreated needs
        // it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Runs the same checks as the confirm button for a caller holding the fragment.
         */
        @JvmStatic
        fun runValidation(fragment: SetBankInfoFragment) = fragment.validateInput()

        /**
         * Reads the lateinit field directly, so it throws if called before the first
         * onViewCreated.
         */
        @JvmStatic
        fun getLoadingDialog(fragment: SetBankInfoFragment) = fragment.loadingDialog
    }

}
