/*
 * Binds NavigationViewItem entries to rows and hides entries by giving them a separate view type
 * whose rows have zero height. updateItem mutates an entry found by id and calls
 * notifyItemChanged, which rebinds that row. Because getItemViewType reads visible, a change of
 * visibility makes RecyclerView create a holder of the other type.
 */
package com.dormeria.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.utils.setAccessibilityRole

internal class NavigationViewAdapter(
    private val items: List<NavigationViewItem>,
    val onNavigationItemClickListener: (NavigationViewItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_VISIBLE = 0
        private const val VIEW_TYPE_GONE = -1
    }

    fun updateItem(itemId: NavigationViewItemId, visible: Boolean, notificationDot: Boolean) {
        val index = items.indexOfFirst { it.id == itemId }
        // An id that is not in the list is ignored.
        if (index != -1) {
            items[index].visible = visible
            items[index].notificationDot = notificationDot
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_navigation_view, parent, false)
        // Zero height keeps the entry's position while taking no space; the separate view type
        // stops RecyclerView reusing such a row for a visible item.
        if (viewType == VIEW_TYPE_GONE) {
            view.layoutParams = view.layoutParams.also { it.height = 0 }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        with(holder.itemView) {
            // The listener is set on each bind, so a recycled row reports the item it now shows.
            setOnClickListener {
                onNavigationItemClickListener(item)
            }
            setAccessibilityRole(R.string.accessibility_role_listitem)
            findViewById<ImageView>(R.id.icon).setImageResource(item.drawableRes)
            findViewById<TextView>(R.id.text).setText(item.textRes)
            findViewById<ImageView>(R.id.notificationDot).visibility = if (item.notificationDot) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].visible) VIEW_TYPE_VISIBLE else VIEW_TYPE_GONE
}
