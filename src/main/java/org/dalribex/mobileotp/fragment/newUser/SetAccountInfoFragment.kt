/*
 * Collects a username and password on one screen. onViewCreated gets the SetupViewModel from the
 * injected factory before calling setupViews, because setupViews registers an observer on it.
 * setupViews then wires the two field tooltips, the header views owned by the host activity and a
 * prefilled username, and the submit button gets a SubmitAccountInfoListener. fillCredentials
 * hands the entered values to the view model.
 */
package org.dalribex.mobileotp.fragment.newUser

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.tooltip.Tooltip
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.SetupViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.utils.PreferenceHelper

class SetAccountInfoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SetupViewModel
    private val clipper = Cliper()

    /**
     * The password is handed to the view model first, and only then is the user created from the
     * username.
     */
    fun fillCredentials(username: String, password: String) {
        viewModel.savePassword(password)
        viewModel.createUser(username)
    }

    private fun setupTooltips() {
        // One font asset is loaded here and shared by both tooltips; context!! throws if the
        // fragment is not attached.
        val typeface =
            Typeface.createFromAsset(context!!.assets, "IRANSansMobile_Medium_F.ttf")

        // Each tooltip is anchored to its own marker view and only built here; its focus listener
        // decides when it is shown.
        val usernameTooltip = Tooltip.Builder(requireView().findViewById<View>(ViewIds.usernameTooltip))
            .setText(resources.getString(R.string.change_useranem_rull))
            .setBackgroundColor(resources.getColor(R.color.color_tooltip))
            .setTypeface(typeface)
            .build()
        requireView().findViewById<EditText>(ViewIds.edtFavoriteUsername)
            .setOnFocusChangeListener(UsernameFocusListener(this, usernameTooltip))


        val passwordTooltip = Tooltip.Builder(requireView().findViewById<View>(ViewIds.passwordTooltip))
            .setText(resources.getString(R.string.change_pass_rull))
            .setBackgroundColor(resources.getColor(R.color.color_tooltip))
            .setTypeface(typeface)
            .build()

        requireView().findViewById<EditText>(ViewIds.edtFavoritePassword)
            .setOnFocusChangeListener(PasswordFocusListener(this, passwordTooltip))

    }

    private fun setupViews() {
        setupTooltips()

        // The info icon, back button and title live in the activity layout, so this screen sets
        // all of them for itself.
        activity!!.findViewById<ImageView>(ViewIds.info).visibility = View.GONE
        activity!!.findViewById<AppCompatImageView>(ViewIds.back)
            .setOnClickListener {
                findNavController().popBackStack()
            }
        val pageTitle = activity!!.findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.create_new_user)

        activity!!.findViewById<AppCompatImageView>(ViewIds.back)
            .setImageResource(R.drawable.ic_back)

        // Login starts and this activity finishes, so back from login cannot return to the setup screens.
        viewModel.finished.observe(this, LoginRedirectObserver(this))

        // Prefills the username field from the preference key CID_TEMP.
        requireView().findViewById<EditText>(ViewIds.edtFavoriteUsername)
            .setText( PreferenceHelper.PreferenceStore.getString(OTPApplication.getContext(),"CID_TEMP"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_set_account_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so this instance is separate from the one SetBankInfoFragment
        // gets with the same call.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SetupViewModel::class.java)

        setupViews()

        requireView().findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(SubmitAccountInfoListener(this, view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before any view model
        // lookup.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
