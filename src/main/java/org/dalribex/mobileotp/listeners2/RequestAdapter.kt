/*
 * Shows request actions as rows with a name and an icon, and wires each row's click by its
 * position. Row 0 opens the information screen, row 2 opens the disabling screen, and row 1 gets a
 * ConfirmClickListener built around this adapter. A ConfirmAction is stored through setListener
 * and read back through the static getListener.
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

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.utils.SettingItem

class RequestAdapter(private val requestItems: ArrayList<SettingItem>) :
    RecyclerView.Adapter<RequestAdapter.RequestViewHolder>() {
    private lateinit var listener: ConfirmAction

    override fun getItemCount(): Int {
        return requestItems.size
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        val requestItem = requestItems[position]
        holder.name.text = requestItem.getName()
        holder.icon.setImageResource(requestItem.getIcon())
        // The second item asks for confirmation instead of navigating directly
        val clickListener = if (position == 1) {
            ConfirmClickListener(this)
        } else {
            createClickListener(position)
        }
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        return RequestViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.setting_recycler_adapter, parent, false)
        )
    }

    /**
     * Only positions 0 and 2 are handled here, and position 1 never reaches this method. Binding a
     * fourth row therefore throws IllegalArgumentException, which limits the list to three items.
     */
    private fun createClickListener(position: Int): View.OnClickListener {
        return when (position) {
            0 -> Navigation.createNavigateOnClickListener(R.id.information)
            2 -> Navigation.createNavigateOnClickListener(R.id.disabling)
            else -> {
                throw IllegalArgumentException("wrong position clicked")
            }
        }
    }

    /**
     * Must be called before getListener reads the lateinit field, which otherwise throws
     * UninitializedPropertyAccessException.
     */
    fun setListener(listener: ConfirmAction) {
        this.listener = listener
    }

    /**
     * Looks up the Name and Icon views once per inflated row, so binding does not search the
     * layout again.
     */
    inner class RequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.Name)
        val icon: ImageView = itemView.findViewById(R.id.Icon)
    }

    companion object {
        @JvmStatic
        fun getListener(adapter: RequestAdapter): ConfirmAction {
            return adapter.listener
        }
    }
}
