/*
 * Adapts DiffUtil's position-based callback to item-based comparisons over two lists, so
 * subclasses only compare items.
 */
package com.dormeria.ui.utils

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<I>(
    private val old: List<I>,
    private val new: List<I>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areContentsTheSame(old[oldItemPosition], new[newItemPosition])

    /**
     * DiffUtil checks identity first and asks areContentsTheSame only for pairs matched here.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(old[oldItemPosition], new[newItemPosition])

    abstract fun areContentsTheSame(oldItem: I, newItem: I): Boolean

    abstract fun areItemsTheSame(oldItem: I, newItem: I): Boolean
}
