/*
 * Shows help menu entries in a RecyclerView. Each update call replaces the whole list. Every row
 * is inflated from a single menu item layout and bound to its item's icon, text, click action and
 * accessibility details.
 */
package com.dormeria.feature.help.base

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.feature.help.R
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.setContentDescription
import android.view.View

internal class BaseHelpAdapter : RecyclerView.Adapter<BaseHelpAdapter.MenuViewHolder>() {
    private val items: MutableList<BaseHelpItem> = mutableListOf()

    fun update(newItems: List<BaseHelpItem>) {
        items.clear()
        items.addAll(newItems)

        // Every row is redrawn because no per-item diff is computed, and passing an empty list
        // clears the menu.
        notifyDataSetChanged()
    }

    /**
     * The second argument is really the view type, though it is named position here. There is only
     * one row type, so it is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MenuViewHolder {
        val view = parent.inflate(R.layout.layout_menu_item)

        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: MenuViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    internal class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BaseHelpItem) {
            itemView.findViewById<ImageView>(R.id.iconImageView).setImageResource(item.icon)
            itemView.findViewById<TextView>(R.id.menuTextView).setText(item.text)
            // The listener is set again on each bind, so a recycled row runs the action of the
            // item it currently shows.
            itemView.setOnClickListener { item.onClick() }
            itemView.setContentDescription(TextRef.stringRes(item.text))
            itemView.setAccessibilityRole(R.string.accessibility_role_listitem)
        }
    }
}
