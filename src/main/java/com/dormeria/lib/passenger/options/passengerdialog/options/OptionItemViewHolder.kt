/*
 * Row view holder for one toggleable option: tapping the row flips its switch, and each switch
 * change reports the bound Item.Option and its new state through onItemClicked.
 */
package com.dormeria.lib.passenger.options.passengerdialog.options

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import kotlinx.android.synthetic.main.layout_passenger_options_option_item.view.*

internal class OptionItemViewHolder(
	parent: ViewGroup,
	val onItemClicked: (Item.Option, checked: Boolean) -> Unit
) : RecyclerView.ViewHolder(
	parent.inflate(layoutRes = R.layout.layout_passenger_options_option_item)
) {
	private lateinit var item: Item.Option

	init {
		itemView.setOnClickListener {
			itemView.switchView.isChecked = !itemView.switchView.isChecked
		}

		itemView.switchView.setOnCheckedChangeListener { _, isChecked ->
			onItemClicked(item, isChecked)
		}
	}

	internal fun bind(item: Item.Option) {
		// Assigned before the switch is touched, because the change listener reads item and would
		// throw if it were still uninitialized.
		this.item = item
		val itemView = itemView

		itemView.titleTextView.setText(item.title)
		itemView.imageView.setImageResource(item.icon)

		// Assigning a different state fires the change listener, so onItemClicked runs with the
		// newly bound item.
		if (itemView.switchView.isChecked != item.checked) {
			itemView.switchView.isChecked = item.checked
		}
	}
}
