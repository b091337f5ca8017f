/*
 * Shows the account settings as rows with a name, an icon and, on the fourth row, a state label.
 * Rows 0 to 2 open the change user name, change password and delete account screens. The fourth
 * row reads the fingerprint_state preference on each bind. When it is off, the row is labelled
 * inactive in red and opens the easy login screen. When it is on, the row is labelled active in
 * green and its click goes to a CancelClickListener built around this adapter. A CancelAction is
 * stored through setListener and read through the static getListener.
 */
package org.dalribex.mobileotp.listeners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.SettingItem

class SettingsAdapter(private val settingItems: ArrayList<SettingItem>) :
    RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {
    private lateinit var listener: CancelAction

    override fun getItemCount(): Int {
        return settingItems.size
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val settingItem = settingItems[position]
        holder.name.text = settingItem.getName()
        holder.icon.setImageResource(settingItem.getIcon())
        // The default listener is set first, so the fingerprint branch below can replace it for
        // row 3.
        val clickListener = createClickListener(position)
        holder.itemView.setOnClickListener(clickListener)
        // The fourth item shows the fingerprint login state
        if (position == 3) {
            // An absent preference counts as disabled.
            val isEnabled = PreferenceHelper.PreferenceStore.getBoolean(OTPApplication.instance, "fingerprint_state", false)
            if (!isEnabled) {
                holder.state.text = OTPApplication.instance.getString(R.string.deactive)
                holder.state.setTextColor(OTPApplication.instance.resources.getColor(R.color.color_red2))
            } else {
                holder.itemView.setOnClickListener(CancelClickListener(this))
                holder.state.text = OTPApplication.instance.getString(R.string.active)
                holder.state.setTextColor(OTPApplication.instance.resources.getColor(R.color.color_green))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return SettingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_recycler_adapter, parent, false))
    }

    private fun createClickListener(position: Int): View.OnClickListener {
        // The preference is read on every call, so rebinding a row picks up a changed value. For
        // row 3 with the feature enabled, onBindViewHolder replaces the listener returned here.
        val isFingerEnabled = PreferenceHelper.PreferenceStore.getBoolean(OTPApplication.instance, "fingerprint_state", false)
        return when (position) {
            0 -> Navigation.createNavigateOnClickListener(R.id.changeUserName)
            1 -> Navigation.createNavigateOnClickListener(R.id.changePassword)
            2 -> Navigation.createNavigateOnClickListener(R.id.deleteAccount)
            3 -> if (!isFingerEnabled) Navigation.createNavigateOnClickListener(R.id.easyLogin)
                                else             Navigation.createNavigateOnClickListener(R.id.changeUserName)
            else -> {
                // Any row past index 3 reaches this branch, so the list must hold at most four
                // items.
                throw IllegalArgumentException("wrong position clicked")
            }
        }
    }

    /**
     * Must run before getListener, since reading the unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun setListener(listener: CancelAction) {
        this.listener = listener
    }

    inner class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.Name)
        val state: TextView = itemView.findViewById(R.id.State)
        val icon: ImageView = itemView.findViewById(R.id.Icon)
    }

    companion object {
        @JvmStatic
        fun getListener(settingsAdapter: SettingsAdapter): CancelAction {
            return settingsAdapter.listener
        }
    }
}
