package org.dalribex.mobileotp.fragment.userSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.PasswordViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.network.Cliper

/**
 * Screen for changing the user name. It borrows the host activity's title bar, back and info icons
 * and container, so it assumes the activity layout holds those ids.
 */
class ChangeUserNameFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var vm: PasswordViewModel
    lateinit var infoView: View

    var infoShown: Boolean = false
    val cliper = Cliper()

    /**
     * Adds the shared popup view to the container. Calling this twice without removing it throws,
     * since a view can have only one parent.
     */
    fun showInfoPopup(message: String) {
        // Marked before the view is attached, so the flag is true even if addView fails.
        infoShown = true
        val txtView = infoView.findViewById<TextView>(ViewIds.message)
        txtView.text = message
        val closeImage = infoView.findViewById<AppCompatImageView>(ViewIds.exit)
        closeImage.setOnClickListener(ChangeUserNameCloseListener(this))
        val rootView =
            activity!!.findViewById<ConstraintLayout>(ViewIds.container)
        rootView.addView(infoView)
    }

    private fun observeViewModel() {
        // Observed once per fragment: the observers are tied to the fragment, not the view
        // lifecycle, so they stay registered across view recreation.
        if (!vm.updateComplete.hasObservers())
            vm.updateComplete.observe(this, UserNameChangedObserver(this))
        if (!vm.passwordMatched.hasObservers())
            vm.passwordMatched.observe(this, UserNamePasswordObserver(this))
    }

    /**
     * The popup goes with the view (leaving by the back icon keeps the fragment), so the rules can
     * be shown again on the next view.
     */
    override fun onDestroyView() {
        activity!!.findViewById<ConstraintLayout>(ViewIds.container).removeView(infoView)
        infoShown = false
        super.onDestroyView()
    }

    /**
     * The info icon stays until the fragment itself is destroyed. removeView does nothing if the
     * popup is not shown, as after onDestroyView.
     */
    override fun onDestroy() {
        activity!!.findViewById<ConstraintLayout>(ViewIds.container).removeView(infoView)
        // The info icon is shared with other screens and is made visible only by this fragment, so
        // it is hidden again here.
        activity!!.findViewById<ImageView>(ViewIds.info).visibility = View.GONE
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_user_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm = ViewModelProviders.of(this, viewModelFactory)
            .get(PasswordViewModel::class.java)

        // The popup is inflated against the activity container only for layout params (attach is
        // false); it is added later by showInfoPopup and removed in onDestroyView.
        infoView = LayoutInflater.from(OTPApplication.appContext)
            .inflate(R.layout.info_popup, activity!!.findViewById<ConstraintLayout>(ViewIds.container), false)

        observeViewModel()
        val submitButton = view.findViewById<Button>(ViewIds.btnChangeUserName)
        submitButton.setOnClickListener(ChangeUserNameSubmitListener(this, view))
        val back = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        back.setOnClickListener(ChangeUserNameBackListener(this))
        val pageTitle = activity!!.findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.change_user_name)
        val backImg = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        backImg.setImageResource(R.drawable.ic_back)

        val infoImage = activity!!.findViewById<ImageView>(ViewIds.info)
        infoImage.visibility = View.VISIBLE
        val infoButton = activity!!.findViewById<AppCompatImageView>(ViewIds.info)
        infoButton.setOnClickListener(ChangeUserNameRulesListener(this))
    }

    /**
     * Injection must precede super.onCreate so viewModelFactory is set before any restored child
     * fragment or view code reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
