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

/**
 * Fragment displayed when the user wants to change his/her password.
 */
class ChangePasswordFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // ViewModel responsible for the change password process
    lateinit var viewModel: PasswordViewModel

    // View displaying the rules for a valid password
    lateinit var infoView: View

    // Represents if rules for a valid password are shown
    var infoShown: Boolean = false

    /**
     * Displays the view showing the rules for a valid password. This view has an
     * exit button.
     * @param  text Rules for a valid password.
     */
    fun displayInfoPopup(text:String) {

        // Marks the rules popup as shown before it is attached to the activity's container.
        infoShown = true

        val message = infoView.findViewById<TextView>(ViewIds.message)
        message.text = text
        val exitButton = infoView.findViewById<AppCompatImageView>(ViewIds.exit)
        // The exit button detaches the overlay again through RemoveOverlayClickListener.
        exitButton.setOnClickListener(RemoveOverlayClickListener(this))

        val container = activity!!.findViewById<ConstraintLayout>(ViewIds.container)
        // infoView can have only one parent, so adding it while it is already attached throws;
        // infoShown is the flag for that state.
        container.addView(infoView)

    }

    /**
     * Sets up the views that are found in this controller.
     */
    private fun setupViews() {

        // The info and back buttons and the title live in the activity layout shared by other
        // screens. They are reconfigured here and the info button is hidden again in onDestroy.
        activity!!.findViewById<ImageView>(ViewIds.info).visibility = View.VISIBLE

        // Show the information regarding the password rules.
        val infoBtn = activity!!.findViewById<AppCompatImageView>(ViewIds.info)
        infoBtn.setOnClickListener(PasswordRuleClickListener(this))

        // Navigate back to the previous screen.
        val backBtn = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        backBtn.setOnClickListener(NavigateBackClickListener(this))

        // Set the title for the current screen.
        activity!!.findViewById<TextView>(ViewIds.pageTitle).text = resources.getString(R.string.change_password)
        activity!!.findViewById<AppCompatImageView>(ViewIds.back).setImageResource(R.drawable.ic_back)

        // Button to use in order to confirm the change of your password.
        val changePasswordBtn = requireView().findViewById<Button>(ViewIds.btnChangePasswordButton)
        changePasswordBtn.setOnClickListener(ChangePasswordClickListener(this))

        // Observer for the message that we get back from the server about the status of a change password attempt
        // (observed once per fragment: tied to the fragment, the observers outlive a view made again)
        if (!viewModel.userFound.hasObservers())
            viewModel.userFound.observe(this, CurrentPasswordObserver(this))
        if (!viewModel.userSaved.hasObservers())
            viewModel.userSaved.observe(this, PasswordChangedObserver(this))
    }

    override fun onDestroyView() {
        // The popup is removed from the shared container because it is attached to the activity,
        // not to this fragment's view; without this it would stay on screen after leaving by the
        // back button, which keeps the fragment. The rules can then be shown again.
        activity!!.findViewById<ConstraintLayout>(ViewIds.container).removeView(infoView)
        infoShown = false
        super.onDestroyView()
    }

    override fun onDestroy() {

        // Nothing to remove once onDestroyView has removed the popup.
        val container = activity!!.findViewById<ConstraintLayout>(ViewIds.container)
        container.removeView(infoView)
        activity!!.findViewById<ImageView>(ViewIds.info).visibility = View.GONE
        super.onDestroy()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is created only after the view exists, since setupViews() needs it right
        // away.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(PasswordViewModel::class.java)
        val inflater = LayoutInflater.from(OTPApplication.appContext())
        // The popup is inflated with the container as layout params parent but not attached; it is
        // only added when displayInfoPopup is called, and removed in onDestroyView.
        infoView = inflater.inflate(R.layout.info_popup, activity!!.findViewById<ConstraintLayout>(ViewIds.container), false)
        setupViews()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so viewModelFactory is set before any
        // fragment restoration uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
