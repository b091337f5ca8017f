/*
 * Shows a user's identity details before activation and sends the activation request when the user
 * confirms. A user-type extra picks one of two layouts. An Iranian user sees national code, a
 * formatted birth date, name and father's name. An international user sees a universal id and name
 * in two of those rows, and the other rows are hidden. Confirming sends the "cid" extra to
 * ActivationViewModel and registers ActivationResultObserver once, while loading and
 * connection-error states go to their own observers.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_show_info.*
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.account.ActivationViewModel
import org.dalribex.mobileotp.activity.BaseActivity
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog

class ShowInfoActivity : BaseActivity() {

    lateinit var errorDialog: ErrorDialog
    lateinit var loadingDialog: LoadingDialog
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ActivationViewModel

    companion object {
        /**
         * The detailed variant is read by showIranianInfo. createIntent below supplies
         * universal_id instead, which showInternationalInfo reads.
         */
        fun createIntentWithDetails(context: Context, userType: String, cId: String, name: String, birthDate: String, nationalCode: String, fatherName: String): Intent {
            return Intent(context, ShowInfoActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra("user_type", userType)
                putExtra("cid", cId)
                putExtra("name", name)
                putExtra("birth_date", birthDate)
                putExtra("national_code", nationalCode)
                putExtra("father_name", fatherName)
            }
        }
        fun createIntent(context: Context, userType: String, cId: String, name: String, universalId: String): Intent {
            return Intent(context, ShowInfoActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra("user_type", userType)
                putExtra("cid", cId)
                putExtra("name", name)
                putExtra("universal_id", universalId)
            }
        }

        /**
         * These accessors let the listener and observer classes of this package reach the
         * activity's members.
         */
        @JvmStatic
        fun getLoadingDialog(activity: ShowInfoActivity) = activity.loadingDialog
        @JvmStatic
        fun callConfirmActivation(activity: ShowInfoActivity) = activity.confirmActivation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_show_info)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ActivationViewModel::class.java)

        val userType = intent.getStringExtra("user_type")
        observeViewModel()
        setupButtons()
        dispatchUserType(userType)
    }

    private fun dispatchUserType(userType: String) {
        // Only these two strings are accepted. Any other user type throws
        // IllegalArgumentException, and onCreate fails with it.
        when (userType) {
            "iranian_user" -> showIranianInfo()
            "international_user" -> showInternationalInfo()
            else -> throw IllegalArgumentException("wrong type of users")
        }
    }

    private fun setupButtons() {
        // loadingDialog is created here, so getLoadingDialog works only after onCreate has called
        // setupButtons.
        loadingDialog = LoadingDialog(this)
        imgBack.setOnClickListener {
            onBackPressed()
        }
        btnConfirm.setOnClickListener {
            confirmActivation()
        }
    }

    private fun observeViewModel() {
        viewModel.loadingStatus.observe(this, ShowInfoLoadingObserver(this))
        viewModel.responseStatus.observe(this, ShowInfoConnectionErrorObserver(this))
    }

    private fun confirmActivation() {
        // cid is read from the intent and sent unchanged; both intent builders put it there.
        var cid = intent.getStringExtra("cid")
        viewModel.requestActivation(cid)
        // Observed once per activity: a second tap would get the last answer again at once and
        // have each new one handled twice.
        if (!viewModel.activationResult.hasObservers())
            viewModel.activationResult.observe(this, ActivationResultObserver(this))
    }

    private fun showInternationalInfo() {
        // The international layout hides the name and father-name rows. It reuses the
        // national-code row for the universal id and the birth-date row for the name.
        txtName.visibility = View.GONE
        txtFatherName.visibility = View.GONE

        val universalId = intent.getStringExtra("universal_id")
        val name = intent.getStringExtra("name")
        txtNationalCode.text = "کد فراگیر: $universalId"
        txtBirthDate.text = "نام و نام‌خانوادگی: $name"
    }

    private fun showIranianInfo() {
        val nationalCode = intent.getStringExtra("national_code")
        val birthDate = intent.getStringExtra("birth_date")
        val name = intent.getStringExtra("name")
        val fatherName = intent.getStringExtra("father_name")
        txtNationalCode.text = "کد ملی: $nationalCode"
        // birth_date is split into the first four characters, the next two and the rest; for
        // example, "12345678" shows 1234/56/78. A value shorter than six characters makes
        // substring throw.
        txtBirthDate.text = "تاریخ تولد: ${birthDate.substring(0, 4)}/${birthDate.substring(4, 6)}/${birthDate.substring(6)}"
        txtName.text = "نام و نام‌خانوادگی: $name"
        txtFatherName.text = "نام پدر: $fatherName"
    }

}
