/*
 * Search list entry that holds a selection callback; data-class equality compares that lambda by
 * reference.
 */
package com.dormeria.feature.ride.creation.search

internal data class ChooseOnMapItem(val onSelected: () -> Unit) : SearchItem()
