/*
 * Shows personal discount items as a single-choice list whose selected row is highlighted and
 * announced to accessibility services. The adapter owns the item list and the selected index. Each
 * view holder reports its clicks to onItemSelected, which changes the index, rebinds the old and
 * new rows and passes the chosen item to onSelectionChanged. updateItems replaces the list, moves
 * the selection back to the first row and reports it, or reports null for an empty list.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.utils.changeAccessibilityClickActionCallout
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.setAccessibilityRole

class PersonalDiscountsAdapter(val onSelectionChanged: (PersonalDiscountItem?) -> Unit) :
    RecyclerView.Adapter<PersonalDiscountsAdapter.PurchasableViewHolder>() {

    private val items = mutableListOf<PersonalDiscountItem>()
    /**
     * Index into items of the highlighted row; it starts at 0 and is reset to 0 on each update, so
     * the first item is selected by default.
     */
    private var selectedPosition = 0

    /**
     * When false, onItemSelected ignores taps, so neither the selection nor the callback changes.
     */
    var enabled = true

    fun updateItems(newItems: List<PersonalDiscountItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        // Called after the list is replaced, so the callback gets the new first item, or null when
        // newItems is empty.
        resetSelection()
    }

    private fun resetSelection() {
        selectedPosition = 0
        onSelectionChanged(getCurrentItem())
    }

    /**
     * Returns null for an empty list rather than indexing position 0, which would throw.
     */
    private fun getCurrentItem(): PersonalDiscountItem? {
        return if (items.isEmpty()) {
            null
        } else {
            items[selectedPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int) =
        PurchasableViewHolder(parent.inflate(R.layout.layout_pass_item), ::onItemSelected)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: PurchasableViewHolder, position: Int) {
        // The highlight is worked out from selectedPosition at bind time, so notifyItemChanged on
        // a row is enough to repaint it.
        viewHolder.bind(items[position], selectedPosition == position)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    internal fun onItemSelected(position: Int) {
        if (!enabled) {
            return
        }
        // Both rows are rebound: moving from 0 to 2 redraws row 2 as selected and row 0 as plain.
        // Tapping the selected row rebinds it twice and still fires the callback.
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)
        onSelectionChanged(getCurrentItem())
    }

    class PurchasableViewHolder(val view: View, val onItemSelected: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        init {
            // adapterPosition is NO_POSITION while a row is pending removal or before layout, so
            // such clicks are dropped.
            view.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemSelected(adapterPosition) }
        }

        fun bind(item: PersonalDiscountItem, selected: Boolean) {
            val bgDrawable: Int
            val textColor: Int
            val subtitleColor: Int
            val contentDescription: String
            // Selected rows use the tertiary background, onTertiary text and a selected-state
            // description; other rows use surface colors with a weaker subtitle color and a
            // description of title plus subtitle only.
            if (selected) {
                bgDrawable = R.drawable.tertiary_rounded
                textColor = ContextCompat.getColor(view.context, R.color.onTertiary)
                subtitleColor = ContextCompat.getColor(view.context, R.color.onTertiary)
                contentDescription = view.context.getString(
                    R.string.passes_accessibility_selected_item_content_description,
                    "${item.title} ${item.subtitle}"
                )
            } else {
                bgDrawable = R.drawable.surface_rounded
                textColor = ContextCompat.getColor(view.context, R.color.onSurface)
                subtitleColor = ContextCompat.getColor(view.context, R.color.onSurfaceWeak)
                contentDescription = "${item.title} ${item.subtitle}"
            }
            view.setBackgroundResource(bgDrawable)
            view.findViewById<TextView>(R.id.titleTextView).setTextColor(textColor)
            view.findViewById<TextView>(R.id.subtitleTextView).setTextColor(subtitleColor)
            view.findViewById<TextView>(R.id.titleTextView).text = item.title
            view.findViewById<TextView>(R.id.subtitleTextView).text = item.subtitle
            view.contentDescription = contentDescription
            view.changeAccessibilityClickActionCallout(
                view.context.getString(R.string.passes_accessibility_item_click_action_callout)
            )
            view.setAccessibilityRole(R.string.accessibility_role_listitem)
        }
    }
}
