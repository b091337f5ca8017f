/*
 * Lets a user enter personal data either as a national code with a birth date or as an
 * international id, checks the input locally, and asks PersonalDataViewModel to fetch the matching
 * record. onCreate connects the view model's loading and response LiveData to observer classes. It
 * also routes clicks, text changes and editor actions to handler classes of this package. The
 * dialogs are lateinit fields filled during onCreate, and result observers are attached on the
 * first request of each kind.
 */
package org.dalribex.mobileotp.activity.activityActivation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.account.PersonalDataViewModel
import org.dalribex.mobileotp.activity.BaseActivity
import org.dalribex.mobileotp.di.ViewModelFactory
import org.dalribex.mobileotp.dialog.CalendarDialog
import org.dalribex.mobileotp.dialog.ErrorDialog
import org.dalribex.mobileotp.dialog.LoadingDialog
import org.dalribex.mobileotp.listeners.addAfterTextChangedListener
import org.dalribex.mobileotp.listeners.setAllOnClickListener
import org.dalribex.mobileotp.utils.helpers.isValidNationalCode
import org.dalribex.mobileotp.utils.helpers.isValidNationalCodeChecksum
import org.dalribex.mobileotp.utils.helpers.isValidUniversalId
import org.dalribex.mobileotp.utils.helpers.showErrorSnackbar
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class EnterPersonalDataActivity : BaseActivity() {
    private lateinit var vm: PersonalDataViewModel
    internal lateinit var dialog: CalendarDialog
    internal lateinit var loadingDialog: LoadingDialog
    internal lateinit var errorDialog: ErrorDialog
    /**
     * Starts false and no method of this class changes it; it is read and written from outside
     * through its internal visibility or the Launcher accessors.
     */
    internal var isForeignUser: Boolean = false

    /**
     * Must be set before onCreate reaches the ViewModelProviders call, otherwise reading the
     * lateinit field throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val mIntent = Intent(context, EnterPersonalDataActivity::class.java)
            // Suppresses the window transition animation when this screen is opened.
            mIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            return mIntent
        }

        /**
         * These accessors let the listener and observer classes of this package reach the
         * activity's members.
         */
        @JvmStatic
        fun getLoadingDialog(activity: EnterPersonalDataActivity) = activity.loadingDialog
        @JvmStatic
        fun getErrorDialog(activity: EnterPersonalDataActivity) = activity.errorDialog
        @JvmStatic
        fun setErrorDialog(activity: EnterPersonalDataActivity, errorDialog: ErrorDialog) {
            activity.errorDialog = errorDialog
        }
        @JvmStatic
        fun isForeignUser(activity: EnterPersonalDataActivity) = activity.isForeignUser
        @JvmStatic
        fun callValidateInternationalId(activity: EnterPersonalDataActivity) = activity.validateInternationalId()
        @JvmStatic
        fun callValidateNationalCode(activity: EnterPersonalDataActivity) = activity.validateNationalCode()
        @JvmStatic
        fun callShowBirthDateDialog(activity: EnterPersonalDataActivity) = activity.showBirthDateDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_personal_data)
        // The view model is scoped to this activity, so a recreated activity, such as after
        // rotation, gets the same instance and the LiveData it holds.
        vm =
            ViewModelProviders.of(this, viewModelFactory).get(PersonalDataViewModel::class.java)

        // The dialog and loadingDialog fields are filled only by setupBirthDateDialog and
        // setupSendButton, so nothing that uses them may run before onCreate ends. LiveData
        // observers added here receive values only once the activity is started, after all four
        // steps.
        observeViewModel()
        bindNationalCodeListeners()
        setupBirthDateDialog()
        setupSendButton()
    }

    private fun observeViewModel() {
        vm.loadingStatus.observe(this, PersonalDataLoadingObserver(this))
        vm.responseStatus.observe(this, PersonalDataConnectionErrorObserver(this))
    }

    private fun bindNationalCodeListeners() {
        val nationalCodeEditText = findViewById<EditText>(ViewIds.edtNationalCode)
        nationalCodeEditText.addAfterTextChangedListener(NationalCodeInputHandler(this))

        val changeUserNationalityGroup =
            findViewById<Group>(ViewIds.changeUserNationalityGroup)
        changeUserNationalityGroup.setAllOnClickListener(NationalityToggleHandler(this))
    }

    private fun setupBirthDateDialog() {
        dialog = CalendarDialog(this, getString(R.string.birth_date), "پیام")

        val groupBirthdate = this.findViewById<Group>(ViewIds.birthDateGroup)
        groupBirthdate.setAllOnClickListener(BirthDateClickHandler(this))

        val edtNationalCode = this.findViewById<EditText>(ViewIds.edtNationalCode)
        edtNationalCode.setOnEditorActionListener(PersonalDataEditorActionListener(this))
    }

    private fun setupSendButton() {
        loadingDialog = LoadingDialog(this)

        val btnSendPersonalData = findViewById<Button>(ViewIds.btnSendPersonalData)
        btnSendPersonalData.setOnClickListener(SendPersonalDataClickListener(this))
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one snackbar:
     * missing birth year, empty code, wrong format, then wrong checksum. Only a code that passes
     * all four is sent, and of the birth date only the year text is tested.
     */
    internal fun validateNationalCode() {
        val parentLayout = findViewById<ConstraintLayout>(ViewIds.parentLayout)
        if (findViewById<TextView>(ViewIds.txtYear).text.isNullOrEmpty()) {
            parentLayout.showSnackbar(getString(R.string.enter_your_birth_date))
        } else if (findViewById<EditText>(ViewIds.edtNationalCode).text.isNullOrEmpty()) {
            parentLayout.showErrorSnackbar(getString(R.string.enter_your_national_id))
        } else if (!findViewById<EditText>(ViewIds.edtNationalCode).text.toString().isValidNationalCode())
            parentLayout.showErrorSnackbar(getString(R.string.enter_ten_digits))
        else if (!findViewById<EditText>(ViewIds.edtNationalCode).text.toString().isValidNationalCodeChecksum()) {
            parentLayout.showErrorSnackbar(getString(R.string.enter_correct_national_code))
        } else {
            requestIranianPersonalData(findViewById<EditText>(ViewIds.edtNationalCode).text.toString())
        }
    }

    /**
     * A new confirm listener is set every time the dialog is shown, replacing the previous one on
     * the same okButton.
     */
    internal fun showBirthDateDialog() {
        dialog.show()
        dialog.okButton.setOnClickListener(DatePickerConfirmListener(this))
    }

    /**
     * Same pattern for the foreign path: an empty id, then a failed isValidUniversalId check, each
     * stop with a snackbar, and only a passing id is requested.
     */
    internal fun validateInternationalId() {
        val parentLayout = findViewById<ConstraintLayout>(ViewIds.parentLayout)
        if (findViewById<EditText>(ViewIds.edtInternationalID).text.isNullOrEmpty()) {
            parentLayout.showSnackbar(getString(R.string.enter_your_international_id))
        } else if (!findViewById<EditText>(ViewIds.edtInternationalID).text.toString().isValidUniversalId()) {
            parentLayout.showErrorSnackbar(getString(R.string.enter_correct_universal_id))
        } else {
            requestForeignPersonalData(findViewById<EditText>(ViewIds.edtInternationalID).text.toString())
        }
    }

    private fun requestForeignPersonalData(internationalId: String) {
        // The request starts before the observer is attached. LiveData still delivers its latest
        // value to an observer when it is attached, so an answer that arrives first is not lost.
        vm.requestForeignPersonalData(internationalId)
        // Observed once per activity: a second submit would get the last answer again at once and
        // have each new one handled twice.
        if (!vm.foreignPersonalData.hasObservers())
            vm.foreignPersonalData.observe(this, ForeignPersonalDataObserver(this))
    }

    private fun requestIranianPersonalData(nationalCode: String) {
        // Birth date is sent as year, month and day joined together
        val birthDate = findViewById<TextView>(ViewIds.txtYear).text.toString() +
                findViewById<TextView>(ViewIds.txtMonth).text.toString() +
                findViewById<TextView>(ViewIds.txtDay).text.toString()
        // With year, month and day texts of "1370", "05" and "09", birthDate is "13700509".
        // Nothing pads or separates the parts, so the text views' own formatting decides the
        // result.
        vm.requestIranianPersonalData(nationalCode, birthDate)
        // Observed once per activity, as the foreign answer.
        if (!vm.iranianPersonalData.hasObservers())
            vm.iranianPersonalData.observe(this, IranianPersonalDataObserver(this))
    }
}
