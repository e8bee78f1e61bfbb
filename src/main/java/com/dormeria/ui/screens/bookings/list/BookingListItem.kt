/*
 * One row of the bookings list: its headline, its subtitles, the event for a row tap, and an
 * optional event for the more button.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent

data class BookingListItem(
    val headline: TextRef,
    val subtitles: List<CharSequence>,
    val itemClickEvent: ClickEvent,
    val moreButtonClickEvent: ClickEvent?
)
