/*
 * Shows credit packages as RecyclerView cards, each styled and wired from one CreditsItem. Setting
 * items diffs against the previous list and dispatches only the resulting updates. Binding picks
 * colours from isSelected, routes clicks to the item's callback and builds the accessibility
 * description from the two texts.
 */
package com.dormeria.ui.screens.payment.credits

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.ui.utils.ListDiffCallback
import com.dormeria.utils.changeAccessibilityClickActionCallout
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText

class CreditsAdapter : RecyclerView.Adapter<CreditsAdapter.CreditPackageViewHolder>() {

    var items: List<CreditsItem> = emptyList()
        set(value) {
            // The diff must be computed while field still holds the old list, and dispatched only
            // after field is replaced, because rebinding reads the new items.
            val diffCallback = DiffCallback(field, value)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CreditPackageViewHolder(parent.inflate(R.layout.layout_credit_package_card))

    override fun onBindViewHolder(holder: CreditPackageViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        val backgroundRes: Int
        val valueTextColor: Int
        val youPayColor: Int
        // Selected cards use the tertiary background with both texts in onTertiary; unselected
        // ones use the surface background and a weaker colour for the you-pay text.
        if (item.isSelected) {
            backgroundRes = R.drawable.tertiary_rounded
            valueTextColor = ContextCompat.getColor(context, R.color.onTertiary)
            youPayColor = ContextCompat.getColor(context, R.color.onTertiary)
        } else {
            backgroundRes = R.drawable.surface_rounded
            valueTextColor = ContextCompat.getColor(context, R.color.onSurface)
            youPayColor = ContextCompat.getColor(context, R.color.onSurfaceWeak)
        }

        holder.itemView.setBackgroundResource(backgroundRes)

        holder.value.setTextColor(valueTextColor)
        holder.youPay.setTextColor(youPayColor)

        holder.value.setText(item.valueText)
        holder.youPay.setText(item.youPayText)
        // A fresh listener is set on each bind, so a recycled view calls the callback of the item
        // it now shows.
        holder.itemView.setOnClickListener { item.callback() }
        holder.setupAccessibility(item)
    }

    class CreditPackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.value)
        val youPay: TextView = view.findViewById(R.id.youPay)

        fun setupAccessibility(item: CreditsItem) {
            // Both branches join the two resolved texts with a space; a selected card also wraps
            // that text in the selected-item format string.
            itemView.contentDescription = if (item.isSelected) {
                itemView.context.getString(
                    R.string.credits_accessibility_selected_item_content_description,
                    item.valueText.resolve(itemView.context) + " " + item.youPayText.resolve(itemView.context)
                )
            } else {
                item.valueText.resolve(itemView.context) + " " + item.youPayText.resolve(itemView.context)
            }
            itemView.changeAccessibilityClickActionCallout(
                itemView.context.getString(R.string.credits_accessibility_item_click_action_callout)
            )

            itemView.setAccessibilityRole(R.string.accessibility_role_listitem)
        }
    }

    private class DiffCallback(old: List<CreditsItem>, new: List<CreditsItem>) :
        ListDiffCallback<CreditsItem>(old, new) {

        /**
         * Items match when both texts are equal; contents also need equal isSelected, so toggling
         * selection yields a change update for that card rather than a removal and insertion.
         */
        override fun areContentsTheSame(old: CreditsItem, new: CreditsItem): Boolean =
            areSame(old, new) && (old.isSelected == new.isSelected)

        override fun areItemsTheSame(old: CreditsItem, new: CreditsItem): Boolean =
            areSame(old, new)

        private fun areSame(oldItem: CreditsItem, newItemItem: CreditsItem) =
            (oldItem.valueText == newItemItem.valueText) &&
                (oldItem.youPayText == newItemItem.youPayText)
    }
}
