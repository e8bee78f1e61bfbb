/*
 * Compares passenger-type rows for DiffUtil by full equality for both identity and contents, so an
 * edited item is removed and reinserted.
 */
package com.dormeria.lib.passenger.options.passengerdialog.passengers

import com.dormeria.lib.passenger.options.passengerdialog.Item
import com.dormeria.ui.utils.ListDiffCallback

internal class DiffCallback(
	old: List<Item>,
	new: List<Item>
) : ListDiffCallback<Item>(old, new) {
	override fun areContentsTheSame(old: Item, new: Item): Boolean {
		return old == new
	}

	override fun areItemsTheSame(old: Item, new: Item): Boolean {
		return old == new
	}
}
