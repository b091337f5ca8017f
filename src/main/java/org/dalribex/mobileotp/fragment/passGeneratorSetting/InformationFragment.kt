/*
 * Shows the app's version name and the current user's details on the information screen.
 * onViewCreated calls setupToolbar, which wires the activity toolbar's back button and title. It
 * then calls initViewModel and then loadAppVersion. Both of those need the fragment's view or its
 * view lifecycle, so they run from there rather than from onCreate. User data reaches the screen
 * through UserInfoObserver, which observes the UserViewModel's userLiveData.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.UserViewModel
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.network.Cliper

class InformationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel:  UserViewModel
    /**
     * Created with each fragment instance. It is internal, so other classes in the module can
     * reach it.
     */
    internal val cliper = Cliper()

    private fun setupToolbar(){
        // The toolbar views belong to the activity's layout, so this screen replaces their title,
        // icon and back handler. The !! throws if the fragment is detached.
        this@InformationFragment.activity!!.findViewById<AppCompatImageView>(ViewIds.back)
            .setOnClickListener(InfoNavigateClickListener(this@InformationFragment))
        this@InformationFragment.activity!!.findViewById<TextView>(ViewIds.pageTitle)
            .setText(this.resources.getString(R.string.information))
        this@InformationFragment.activity!!.findViewById<AppCompatImageView>(ViewIds.back)
            .setImageResource(R.drawable.ic_back)
        this@InformationFragment.initViewModel()
        this@InformationFragment.loadAppVersion()
    }

    /**
     * Reads this app's own PackageInfo with no extra flags. If the package lookup fails, the field
     * shows the unknown string instead of a version.
     */
    private fun loadAppVersion(){
        try{
            val pm = this@InformationFragment.activity!!.packageManager
            val packageInfo = pm.getPackageInfo(this@InformationFragment.context!!.getPackageName(), 0)
            this@InformationFragment.requireView().findViewById<TextView>(ViewIds.txtViewAppVersion)
                    .setText(packageInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException){
            e.printStackTrace()
            this@InformationFragment.requireView().findViewById<TextView>(ViewIds.txtViewAppVersion)
                    .setText(this.getString(R.string.unknown) )
        }
    }

    private fun initViewModel(){
        this@InformationFragment.viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel::class.java)
        // loadUser is called before the observer is attached; a LiveData value set meanwhile is
        // still delivered on attach. Its subscription follows the user until the model is cleared,
        // so a view made again on back only observes, with the view's owner, and gets the last user.
        if (this@InformationFragment.viewModel.userLiveData.value == null)
            this@InformationFragment.viewModel.loadUser()
        // Because the owner is the view lifecycle, the observer is dropped at onDestroyView. Each
        // recreated view therefore adds exactly one observer instead of stacking them.
        this@InformationFragment.viewModel.userLiveData.observe(viewLifecycleOwner, UserInfoObserver(this@InformationFragment))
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
            R.layout.fragment_information,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this@InformationFragment.setupToolbar()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is ready when initViewModel
        // later runs from onViewCreated.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
