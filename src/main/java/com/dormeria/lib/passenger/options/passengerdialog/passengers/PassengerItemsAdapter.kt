/*
 * Adapter showing passenger-type rows with an icon, a title and a bracketed subtitle. update diffs
 * the old list against the new one, then swaps the new list in and dispatches the changes; rows
 * use a plain anonymous view holder with no click handling.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.dormeria.lib.passenger.options.R
import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.inflate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import kotlinx.android.synthetic.main.layout_passenger_options_passenger_type_item.view.*

internal class PassengerItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private var items: List<Item.Passenger> = emptyList()

	init {
		setHasStableIds(false)
	}

	fun update(newItems: List<Item.Passenger>) {
		val result = DiffUtil.calculateDiff(DiffCallback(items, newItems))
		// Replaced before dispatching so that binds caused by the updates read the new list.
		items = newItems
		result.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val itemView = parent.inflate(layoutRes = R.layout.layout_passenger_options_passenger_type_item)

		return object : RecyclerView.ViewHolder(itemView) {}
	}

	override fun getItemCount() = items.size

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		val passenger = items[position]
		val itemView = holder.itemView
		itemView.titTextView.setText(passenger.title)
		itemView.imgView.setImageResource(passenger.icon)

		// Wrapped in parentheses after resolving against the view's context; a subtitle resolving
		// to text T shows as (T).
		itemView.subTextView.text =
			"(${passenger.subtitle.resolve(itemView.context)})"
		// Compared with TextRef.EMPTY by equality, not by its resolved text.
		itemView.subTextView.visible(passenger.subtitle != TextRef.EMPTY)
	}

	override fun getItemId(position: Int) =
		position.toLong()
}
