/*
 * Shows the user settings menu as a two-column grid of SettingItem entries and, as a CancelAction,
 * opens a warning dialog about turning fingerprint login off. The view is inflated in
 * onCreateView. onViewCreated then builds the RxGoldfinger helper, fills the list and updates the
 * activity's title and info icon. goldfinger must be assigned before setupSettingList runs,
 * because the list reads it.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.infinum.goldfinger.Goldfinger
import co.infinum.goldfinger.rx.RxGoldfinger
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.dialog.WarningDialog
import org.dalribex.mobileotp.listeners2.CancelAction
import org.dalribex.mobileotp.listeners2.SettingsAdapter
import org.dalribex.mobileotp.utils.SettingItem

class UserSettingFragment : Fragment(), CancelAction {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goldfinger: RxGoldfinger
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Goldfinger.Builder(OTPApplication.getContext()).build()
        val builder = RxGoldfinger.Builder(OTPApplication.getContext())
        builder.logEnabled(false)
        goldfinger = builder.build()
        setupSettingList()

        // The title and info icon belong to the activity rather than this fragment's layout, so
        // the fragment must be attached here or the !! throws.
        activity!!.findViewById<TextView>(ViewIds.pageTitle).text =
            resources.getString(R.string.user_setting)

        activity!!.findViewById<AppCompatImageView>(ViewIds.info).visibility = View.GONE
    }

    /**
     * Three items are always added, and easy login is added only when the device has fingerprint
     * hardware and at least one enrolled fingerprint, so the grid shows three or four entries.
     */
    private fun setupSettingList() {
        settingItems = arrayListOf<SettingItem>().apply {
            add(
                SettingItem(
                    "1",
                    getString(R.string.change_user_name),
                    R.drawable.ic_change_username,
                    ""
                )
            )
            add(
                SettingItem(
                    "1",
                    getString(R.string.change_password),
                    R.drawable.ic_change_username,
                    ""
                )
            )
            add(
                SettingItem(
                    "3",
                    getString(R.string.delete_account),
                    R.drawable.ic_delete_account,
                    ""
                )
            )

            if (goldfinger.hasFingerprintHardware()) {
                if (goldfinger.hasEnrolledFingerprint()) {
                    add(
                        SettingItem(
                            "4",
                            getString(R.string.easy_login),
                            R.drawable.ic_finger_print,
                            ""
                        )
                    )
                }
            }
        }

        userSettingAdapter = SettingsAdapter(settingItems)
        // Registers this fragment as the adapter's CancelAction, the route by which cancel below
        // is tied to the list.
        userSettingAdapter.setListener(this)
        // With a span count of 2, four items fill two full rows, while three leave the second row
        // half filled.
        val layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(ViewIds.mainRecyclerView).layoutManager =
            layoutManager

        requireView().findViewById<RecyclerView>(ViewIds.mainRecyclerView).adapter =
            userSettingAdapter
    }

    /**
     * Buttons are looked up on the dialog only after show(), and both listeners receive the dialog
     * itself.
     */
    override fun cancel() {
        val dialog = WarningDialog(
            activity,
            resources.getString(R.string.change_fingerprint_deactivate_title),
            resources.getString(R.string.change_fingerprint_deactivate)
        )
        dialog.show()

        dialog.findViewById<Button>(R.id.ok)
            .setOnClickListener(FingerprintDisableClickListener(dialog))
        dialog.findViewById<Button>(R.id.Cancel).setOnClickListener(DialogDismissClickListener(dialog))
    }

}
