/*
 * Holds the display data for one passenger row: an icon resource, resolvable texts, visibility
 * flags, and the edit and remove click events.
 */
package com.dormeria.lib.passenger.options

import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent

data class PassengerItem(
    val icon: Int,
    val titleText: TextRef,
    val subtitleText: TextRef,
    val subtitleTextVisible: Boolean,
    val removeIconVisible: Boolean,
    val onEditClick: ClickEvent?,
    val onRemoveClick: ClickEvent
)
