/*
 * Adapter for the option list: update diffs the current list against the new one, swaps it in and
 * dispatches the changes, while each row's toggle goes straight to
 * listener.onPassengerOptionClicked.
 */
package com.dormeria.lib.passenger.options.passengerdialog.options

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.lib.passenger.options.passengerdialog.PassengerSelectionListener

internal class OptionItemsAdapter(
	private val listener: PassengerSelectionListener
) : RecyclerView.Adapter<OptionItemViewHolder>() {
	private var items: List<Item.Option> = emptyList()

	init {
		setHasStableIds(true)
	}

	fun update(newItems: List<Item.Option>) {
		val result = DiffUtil.calculateDiff(DiffCallback(items, newItems))
		// Swapped before dispatching so that rebinding triggered by the updates reads the new
		// list.
		items = newItems
		result.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): OptionItemViewHolder {
		return OptionItemViewHolder(parent) { item, checked ->
			listener.onPassengerOptionClicked(item, checked)
		}
	}

	override fun getItemCount() = items.size

	override fun onBindViewHolder(
		holder: OptionItemViewHolder,
		position: Int
	) {
		val item = items[position]
		holder.bind(item)
	}

	/**
	 * Ids are row positions, so an item's id changes whenever it moves.
	 */
	override fun getItemId(position: Int) =
		position.toLong()
}
