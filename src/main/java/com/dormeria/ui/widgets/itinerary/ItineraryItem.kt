package com.dormeria.ui.widgets.itinerary

import androidx.annotation.DrawableRes

/**
 * One row of the [ItineraryView]: a location, its time, the walking time to or from it, and the
 * icons of the public transport that serves it. Callers pass them as loc, time,
 * transportationDuration and publicTransportTypes; the view reads them under the names below.
 */
class ItineraryItem(
    loc: CharSequence,
    val time: CharSequence,
    transportationDuration: CharSequence? = null,
    @DrawableRes publicTransportTypes: IntArray? = null
) {
    val location: CharSequence = loc
    val walkingText: CharSequence? = transportationDuration
    val publicTransportOptions: IntArray? = publicTransportTypes

    /**
     * Equal by content, the icon array included, so repeated equal rows are dropped by
     * distinctUntilChanged.
     */
    override fun equals(other: Any?): Boolean =
        other is ItineraryItem &&
            location == other.location &&
            time == other.time &&
            walkingText == other.walkingText &&
            publicTransportOptions.contentEquals(other.publicTransportOptions)

    override fun hashCode(): Int =
        ((location.hashCode() * 31 + time.hashCode()) * 31 + (walkingText?.hashCode() ?: 0)) * 31 +
            publicTransportOptions.contentHashCode()
}
