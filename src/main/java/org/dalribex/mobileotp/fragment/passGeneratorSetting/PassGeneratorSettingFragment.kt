/*
 * Shows the pass generator settings as a two-column grid of three items: information, sync and
 * disabling. The fragment hands itself to the RequestAdapter as its ConfirmAction. confirm then
 * asks SynchronizeOtpViewModel to load the user when a network is available, or shows a no-network
 * ErrorDialog otherwise. Sync results, messages and loading state come back through observers that
 * onCreate attaches to the fragment's own lifecycle. The companion lets this screen's Java
 * observers get and set the dialogs.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.SynchronizeOtpViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog
import org.dalribex.mobileotp.listeners2.ConfirmAction
import org.dalribex.mobileotp.listeners2.RequestAdapter
import org.dalribex.mobileotp.utils.NetworkChecker
import org.dalribex.mobileotp.utils.SettingItem

class PassGeneratorSettingFragment : Fragment(), ConfirmAction {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    internal lateinit var viewModel: SynchronizeOtpViewModel
    /**
     * Rebuilt on each setupSettingList call, that is, each time the view is created.
     */
    internal lateinit var modelItems: ArrayList<SettingItem>
    internal lateinit var otpSettingAdapter: RequestAdapter

    /**
     * Set by confirm when the network is missing, or through setErrorDialog. Reading it before
     * either has happened throws UninitializedPropertyAccessException.
     */
    internal lateinit var errorDialog: ErrorDialog
    internal lateinit var loadingDialog: LoadingDialog

    /**
     * Runs once per fragment instance from onCreate. The loading dialog and view model exist
     * before any observer is attached, and the observers outlive view recreation because the
     * fragment is their owner.
     */
    private fun initViewModels() {
        this@PassGeneratorSettingFragment.loadingDialog =
            LoadingDialog(this@PassGeneratorSettingFragment.activity)
        this@PassGeneratorSettingFragment.viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(SynchronizeOtpViewModel::class.java)

        this@PassGeneratorSettingFragment.viewModel.syncedLiveData
            .observe(this, SyncObserver(this@PassGeneratorSettingFragment))

        this@PassGeneratorSettingFragment.viewModel.messageLiveData
            .observe(this, PassGeneratorSettingErrorObserver(this@PassGeneratorSettingFragment))

        this@PassGeneratorSettingFragment.viewModel.loadingStatus
            .observe(this, PassGeneratorSettingLoadingObserver(this@PassGeneratorSettingFragment))
    }

    private fun setupSettingList() {
        this.modelItems = ArrayList<SettingItem>()
        var secondTitle = this.getString(R.string.information)
        modelItems.add(SettingItem("1", secondTitle, R.drawable.ic_information, ""))
        secondTitle = this.getString(R.string.sync)
        modelItems.add(SettingItem("1", secondTitle, R.drawable.ic_sync, ""))
        secondTitle  = this.getString(R.string.disabling)
        modelItems.add(SettingItem("3", secondTitle, R.drawable.ic_disable, ""))


        otpSettingAdapter = RequestAdapter(modelItems)
        // Passes this fragment to the adapter as the ConfirmAction whose confirm it can call.
        otpSettingAdapter.setListener(this)

        // With 2 spans and the default span size of 1, the first two items fill the first row and
        // the third sits alone in a second row.
        val gridLayoutManager = GridLayoutManager(activity, 2)
        this.requireView().findViewById<RecyclerView>(ViewIds.recyclerViewOTPSetting).layoutManager = gridLayoutManager
        this.requireView().findViewById<RecyclerView>(ViewIds.recyclerViewOTPSetting).adapter = otpSettingAdapter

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
            R.layout.fragment_pass_generator_setting,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupSettingList()
        this@PassGeneratorSettingFragment.activity!!.findViewById<TextView>(ViewIds.pageTitle)
            .setText(this.resources.getString(R.string.setting))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so initViewModels finds viewModelFactory set.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        initViewModels()
    }


    override fun confirm() {
        // Copied into a local val so the null check smart-casts, since this.context is a getter
        // whose value can change between reads.
        val context = this.context
        // A null context, as when the fragment is detached, is handled like a missing network and
        // leads to the error dialog.
        if(context != null && NetworkChecker.isNetworkAvailable(context)){
            this@PassGeneratorSettingFragment.viewModel.loadUser()
        } else {
            // A new dialog replaces the stored one each time, so getErrorDialog returns the one
            // shown most recently.
            this@PassGeneratorSettingFragment.errorDialog = ErrorDialog(
                this@PassGeneratorSettingFragment.activity,
                this@PassGeneratorSettingFragment.resources.getString(R.string.error_in_dialog),
                this@PassGeneratorSettingFragment.resources.getString(R.string.error_noNetwork)
            )
            this@PassGeneratorSettingFragment.errorDialog.show()
        }
    }

    /*
     * Accessors that this screen's Java observers call as statics.
     */
    companion object {
        @JvmStatic
        fun setErrorDialog(fragment: PassGeneratorSettingFragment, dialog: ErrorDialog) {
            fragment.errorDialog = dialog
        }

        @JvmStatic
        fun getErrorDialog(fragment: PassGeneratorSettingFragment): ErrorDialog = fragment.errorDialog

        @JvmStatic
        fun getLoadingDialog(fragment: PassGeneratorSettingFragment): LoadingDialog = fragment.loadingDialog
    }
}
