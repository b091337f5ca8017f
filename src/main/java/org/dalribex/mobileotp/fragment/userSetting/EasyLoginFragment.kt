/*
 * Shows the easy-login page in the host activity. It sets the shared title bar and back listener,
 * shows the stored user name after passing it through Cliper, and fills two alert texts, justified
 * where the platform allows. Confirm clicks go to EasyLoginSubmitListener, and outcomes return
 * through observers on the AccountViewModel's wrongPassCount and loginSuccess. onViewCreated
 * fetches the view model and then runs setupPage and observeViewModel, and both depend on the
 * injection done in onCreate.
 */
package org.dalribex.mobileotp.fragment.userSetting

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
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.AccountViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.utils.PreferenceHelper

class EasyLoginFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This is assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: AccountViewModel
    private val cliper = Cliper()

    private fun setupPage() {
        val pageTitle = activity!!.findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.easy_login)
        val backImg = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        backImg.setImageResource(R.drawable.ic_back)
        val back = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        back.setOnClickListener(EasyLoginBackListener(this))
        val confirmButton = requireView().findViewById<Button>(ViewIds.btnConfirm)
        confirmButton.setOnClickListener(EasyLoginSubmitListener(this))
        // The name is read from the preference key "hashed_user_raw" and passed to
        // cliper.decodeLocal. The !! throws NullPointerException when nothing is stored under that
        // key, so this page expects a saved user.
        requireView().findViewById<TextView>(ViewIds.txtViewUserName).text = (cliper.decodeLocal(
            PreferenceHelper.PreferenceStore.getString(
                OTPApplication.appContext, "hashed_user_raw"
            )!!, OTPApplication.appContext
        ))
        // justificationMode exists only from API 26 (O); on older devices both alert texts keep
        // their default alignment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val alertTxtView = requireView().findViewById<TextView>(ViewIds.AlertText)
            alertTxtView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            val alertDetailView = requireView().findViewById<TextView>(ViewIds.AlertText2)
            alertDetailView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        // The texts are set outside the version check, so every SDK level shows them.
        requireView().findViewById<TextView>(ViewIds.AlertText).setText(R.string.easy_login_alert1)
        requireView().findViewById<TextView>(ViewIds.AlertText2).setText(R.string.easy_login_alert2)

    }

    private fun observeViewModel() {
        // Observed once per fragment: the observers outlive a view made again.
        if (!vm.wrongPassCount.hasObservers())
            vm.wrongPassCount.observe(this, EasyLoginWrongPassObserver(this))
        if (!vm.loginSuccess.hasObservers())
            vm.loginSuccess.observe(this, EasyLoginSuccessObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_easy_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the fragment keeps one AccountViewModel across view recreation, which is what
        // the hasObservers checks rely on.
        vm =
            ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)
        setupPage()
        observeViewModel()
    }

    /**
     * Injection runs before super.onCreate so viewModelFactory is ready when onViewCreated runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
