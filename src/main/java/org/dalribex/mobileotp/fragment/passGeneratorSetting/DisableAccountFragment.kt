/*
 * Hosts the screen for disabling the pass generator account. onCreate first injects the
 * ViewModelFactory and then builds DisableAccountViewModel and PasswordViewModel. It also attaches
 * observers for the response status, messages and loading state. onViewCreated wires the confirm
 * button to ValidateClickListener and sets the activity toolbar's back icon, back handler and
 * title. The error and loading dialogs are kept as fields, and the companion exposes them as
 * static accessors for this screen's Java observers.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.DisableAccountViewModel
import org.dalribex.mobileotp.account.PasswordViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog

class DisableAccountFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreate. It must be set before initViewModels
     * uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    internal lateinit var viewModel:  DisableAccountViewModel
    internal lateinit var deleteViewModel:  PasswordViewModel
    /**
     * This class never assigns it itself; it is only set through setErrorDialog. Reading it before
     * then throws UninitializedPropertyAccessException.
     */
    internal lateinit var errorDialog:  ErrorDialog

    internal lateinit var loadingDialog : LoadingDialog

    /**
     * Both models come from the same factory and are scoped to this fragment. The observers use
     * the fragment itself as their lifecycle owner, not its view. Because this runs from onCreate,
     * they are registered once per fragment instance and stay attached when the view is recreated.
     */
    private fun initViewModels(){
        this@DisableAccountFragment.loadingDialog = LoadingDialog(this@DisableAccountFragment.activity)
        this@DisableAccountFragment.viewModel        = ViewModelProviders.of(this, viewModelFactory).get(DisableAccountViewModel::class.java)
        this@DisableAccountFragment.deleteViewModel  = ViewModelProviders.of(this, viewModelFactory).get(PasswordViewModel::class.java)
        this@DisableAccountFragment.viewModel.responseStatus.observe(this, DeleteAccountObserver(this@DisableAccountFragment))
        this@DisableAccountFragment.viewModel.messageLiveData.observe(this, DisableAccountErrorObserver(this@DisableAccountFragment))
        this@DisableAccountFragment.viewModel.loadingStatus.observe(this, DisableAccountLoadingObserver(this@DisableAccountFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_disable_account,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // justificationMode exists only from API 26, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val alertTextView: TextView = this@DisableAccountFragment.requireView().findViewById(ViewIds.AlertText)
            alertTextView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

        // The listener receives the fragment's root view as well as the fragment.
        this@DisableAccountFragment.requireView().findViewById<Button>(ViewIds.confirmDisableAccount)
                .setOnClickListener(ValidateClickListener(this@DisableAccountFragment, view))

        // The back button and title live in the activity's layout and are shared by screens, so
        // each screen sets its own icon, handler and title. The !! throws if the fragment has no
        // activity.
        this@DisableAccountFragment.activity!!.findViewById<AppCompatImageView>(ViewIds.back)
                .setOnClickListener(NavigateClickListener(this@DisableAccountFragment))

        this@DisableAccountFragment.activity!!.findViewById<TextView>(ViewIds.pageTitle)
                .setText(this.resources.getString(R.string.disabling_pass_generator))
        this@DisableAccountFragment.activity!!.findViewById<AppCompatImageView>(ViewIds.back)
                .setImageResource(R.drawable.ic_back)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and initViewModels, so viewModelFactory is set
        // when the models are built.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    /*
     * Accessors that this screen's Java observers call as statics.
     */
    companion object {
        @JvmStatic
        fun setErrorDialog(fragment: DisableAccountFragment, dialog: ErrorDialog) {
            fragment.errorDialog = dialog
        }

        @JvmStatic
        fun getErrorDialog(fragment: DisableAccountFragment): ErrorDialog = fragment.errorDialog

        /**
         * The loading dialog exists from onCreate onward, so this can be called from any observer
         * callback.
         */
        @JvmStatic
        fun getLoadingDialog(fragment: DisableAccountFragment): LoadingDialog = fragment.loadingDialog
    }
}
