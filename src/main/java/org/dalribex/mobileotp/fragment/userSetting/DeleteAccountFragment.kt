/*
 * Shows the delete-account page inside the host activity. It takes over the activity's shared
 * title bar (title text, back icon and back listener), sets the alert text and wires the delete
 * button to DeleteAccountSubmitListener, which gets both the fragment and its view. onCreate
 * injects viewModelFactory, and onViewCreated then builds vm from it before calling setupPage,
 * which registers observers on vm and must therefore run second. Results come back to the fragment
 * through the three observers registered in setupPage.
 */
package org.dalribex.mobileotp.fragment.userSetting

import android.os.Bundle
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
import org.dalribex.mobileotp.account.PasswordViewModel
import org.dalribex.mobileotp.di.ViewModelFactory

class DeleteAccountFragment : Fragment(){

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var vm: PasswordViewModel

    /**
     * Needs vm assigned and the fragment view created, because it registers on vm and reads
     * requireView(); it is called only from onViewCreated, after vm is set.
     */
    private fun setupPage(){
        val back = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        back.setOnClickListener(DeleteAccountBackListener(this))
        val pageTitle = activity!!.findViewById<TextView>(ViewIds.pageTitle)
        pageTitle.text = resources.getString(R.string.delete_account)
        // This is the same back view as above; here only its icon is set.
        val icon = activity!!.findViewById<AppCompatImageView>(ViewIds.back)
        icon.setImageResource(R.drawable.ic_back)
        // passwordMatched, attemptCount and passwordChanged drive the failure and result handling;
        // they observe the fragment lifecycle, not the view lifecycle, so once per fragment.
        if (!vm.passwordMatched.hasObservers())
            vm.passwordMatched.observe(this, DeletePasswordObserver(this))
        if (!vm.attemptCount.hasObservers())
            vm.attemptCount.observe(this, DeleteUserNameObserver(this))
        if (!vm.passwordChanged.hasObservers())
            vm.passwordChanged.observe(this, DeleteAccountResultObserver(this))
        val alertTxtView = requireView().findViewById<TextView>(ViewIds.AlertText)
        alertTxtView.setText(R.string.delete_account_alert)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_delete_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A provider scoped to this fragment returns the same PasswordViewModel each time the view
        // is made again, so the hasObservers checks in setupPage find the observers from the first
        // pass.
        vm = ViewModelProviders.of(this, viewModelFactory)
            .get(PasswordViewModel::class.java)
        setupPage()
        val submitButton = view.findViewById<Button>(ViewIds.btnDelete)
        submitButton.setOnClickListener(DeleteAccountSubmitListener(this, view))
    }

    /**
     * Injection runs before super.onCreate so viewModelFactory is set before onViewCreated uses
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
