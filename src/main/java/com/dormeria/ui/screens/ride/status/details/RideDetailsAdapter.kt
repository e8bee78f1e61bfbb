/*
 * Shows ride detail rows in a RecyclerView, each row being an icon and a label with a value beside
 * it. The adapter keeps its own list of rows. updateItems replaces that list wholesale, and clear
 * empties it. Both then redraw every row.
 */
package com.dormeria.ui.screens.ride.status.details

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import kotlinx.android.synthetic.main.layout_ride_details_item.view.labelTextView
import kotlinx.android.synthetic.main.layout_ride_details_item.view.valueTextView

class RideDetailsAdapter : RecyclerView.Adapter<RideDetailsAdapter.RideDetailsItemViewHolder>() {

    private val items = mutableListOf<RideDetailsItem>()

    /**
     * Clears before adding, so the new rows replace the old ones rather than being appended to
     * them.
     */
    fun updateItems(newItems: List<RideDetailsItem>) {
        items.clear()
        items.addAll(newItems)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RideDetailsItemViewHolder(parent.inflate(R.layout.layout_ride_details_item))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RideDetailsItemViewHolder, position: Int) = viewHolder.bind(items[position])

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    class RideDetailsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RideDetailsItem) {
            // The icon is set at the start side of the label, which is the left in left-to-right
            // layouts and the right in right-to-left ones.
            val icon = ResourcesCompat.getDrawable(itemView.resources, item.icon, null)

            itemView.labelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            itemView.labelTextView.setText(item.label)

            itemView.valueTextView.setText(item.value)
        }
    }
}
