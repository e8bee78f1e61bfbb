/*
 * Shows each PayPal item as a row with its name and a delete button. The adapter holds the list it
 * was last handed and passes the clicked row's id and name to the supplied callback.
 */
package com.dormeria.ui.screens.payment.paypal

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dormeria.R
import com.dormeria.utils.extensions.inflate

internal class PaypalAdapter(
    private val onDeleteClicked: (id: String, name: String) -> Unit,
) : RecyclerView.Adapter<PaypalViewHolder>() {

    private var items: List<PaypalItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaypalViewHolder =
        PaypalViewHolder(parent.inflate(R.layout.layout_paypal_item))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaypalViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.subTextView).text = item.name

        // The listener is reset on every bind and captures that row's item, so a recycled holder
        // reports its current item, not an earlier one.
        holder.itemView.findViewById<ImageButton>(R.id.deleteButton).setOnClickListener {
            onDeleteClicked(item.id, item.name)
        }
    }

    fun setItems(newItems: List<PaypalItem>) {
        items = newItems
        // Redraws every row on each update; the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
