/*
 * Shows a list of SepaItem rows in a RecyclerView, binding each row's text, action icon and click
 * handler from its item. setItems replaces the whole list and asks for a full rebind, so the
 * adapter keeps no diff or row identity. Tapping either the row or its action button runs the same
 * item callback.
 */
package com.dormeria.ui.screens.payment.sepas

import android.view.ViewGroup
import com.dormeria.R
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.layout_sepa_item.view.actionButton
import kotlinx.android.synthetic.main.layout_sepa_item.view.textView

class SepaAdapter : RecyclerView.Adapter<SepaViewHolder>() {

    private var items: List<SepaItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SepaViewHolder =
        SepaViewHolder(parent.inflate(R.layout.layout_sepa_item))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SepaViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.textView.setText(item.text)
        holder.itemView.actionButton.setImageResource(item.actionIcon)
        holder.itemView.actionButton.setOnClickListener { item.onActionClicked() }
        // The whole row gets the same callback as the button, so a tap anywhere on the row acts
        // like a button tap.
        holder.itemView.setOnClickListener { item.onActionClicked() }
        holder.itemView.setAccessibilityRole(R.string.accessibility_role_listitem)
    }

    fun setItems(newItems: List<SepaItem>) {
        items = newItems
        // The list is swapped without a diff, so a full refresh is the only way the RecyclerView
        // learns of it; without this call it keeps old rows.
        notifyDataSetChanged()
    }
}
