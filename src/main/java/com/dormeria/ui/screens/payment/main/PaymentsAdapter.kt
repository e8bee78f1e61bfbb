/*
 * Shows the payment menu rows in a RecyclerView. updateItems flattens a PaymentItems into an
 * ordered list and refreshes every view. Each view holder binds one row and forwards that row's
 * click event to the callback given at construction.
 */
package com.dormeria.ui.screens.payment.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.clickable.ClickableListItem
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

class PaymentsAdapter(
    private val onClickEvent: (ClickEvent) -> Unit
) : RecyclerView.Adapter<PaymentsAdapter.PaymentViewHolder>() {

    private var items: List<ClickableListItem> = listOf()

    fun updateItems(paymentItems: PaymentItems) {
        // The display order is fixed here, not by the PaymentItems field order. Null entries are
        // dropped, so with only cards and credit set the list has two rows.
        items = listOfNotNull(
            paymentItems.logPayAccount,
            paymentItems.cardsItem,
            paymentItems.sepaItem,
            paymentItems.paypalItem,
            paymentItems.creditItem,
            paymentItems.passesItem
        )
        // A full refresh is needed because the list is replaced wholesale, without any diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PaymentViewHolder {
        return PaymentViewHolder(parent.inflate(R.layout.layout_payment_item))
    }

    override fun onBindViewHolder(viewHolder: PaymentViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    inner class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: ClickableListItem) {
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.iconId)
            with(itemView.findViewById<ConstraintLayout>(R.id.container)) {
                // The listener captures the bound item, so rebinding a recycled holder replaces
                // it.
                setOnClickListener { onClickEvent(item.onClickEvent) }
            }
            itemView.findViewById<TextView>(R.id.title).setText(item.title)
            itemView.findViewById<TextView>(R.id.subTitle).setText(item.subtitle)
            // A subtitleColorId of 0 is treated as unset, so the subtitle falls back to onSurface.
            val color = if (item.subtitleColorId == 0) R.color.onSurface else item.subtitleColorId
            itemView.findViewById<TextView>(R.id.subTitle)
                .setTextColor(ResourcesCompat.getColor(itemView.resources, color, null))
            // Hides the subtitle when its text is empty, checked after setText has run.
            itemView.findViewById<TextView>(R.id.subTitle)
                .visible(itemView.findViewById<TextView>(R.id.subTitle).text.isNotEmpty())
            itemView.setAccessibilityRole(R.string.accessibility_role_listitem)
        }
    }
}
