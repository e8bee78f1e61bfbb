/*
 * Holds one display row of search results: its texts, icon and selection callback, plus an
 * optional action icon with its click handler, content description and announcement.
 */
package com.dormeria.feature.ride.creation.search

import androidx.annotation.DrawableRes

import com.dormeria.textref.TextRef

internal data class SearchedItem(
    val mainText: CharSequence,
    val subText: CharSequence,
    @DrawableRes val iconResId: Int,
    val onSelected: () -> Unit,
    @DrawableRes val actionResId: Int? = null,
    val onActionIconClicked: (() -> Unit)? = null,
    val placeId: String? = null,
    val actionContentDescription: TextRef? = null,
    val actionAnnouncement: TextRef? = null
) : SearchItem()
