/*
 * Holds the display texts for one itinerary stop and optional drawable IDs for transport icons.
 * Equality and hashing compare the icon array by content, not by reference, so items with equal
 * arrays count as equal.
 */
package com.dormeria.feature.ride.creation.widgets.itinerary

import androidx.annotation.DrawableRes

data class ItineraryItem(
    val location: CharSequence,
    val time: CharSequence,
    val walkingText: CharSequence = "",
    @DrawableRes val publicTransportOptions: IntArray? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItineraryItem

        if (location != other.location) return false
        if (time != other.time) return false
        if (walkingText != other.walkingText) return false
        // Two null arrays are equal, and a null array never equals a non-null one.
        if (publicTransportOptions != null) {
            if (other.publicTransportOptions == null) return false
            if (!publicTransportOptions.contentEquals(other.publicTransportOptions)) return false
        } else if (other.publicTransportOptions != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + walkingText.hashCode()
        // A null array adds zero, which keeps the hash consistent with equals.
        result = 31 * result + (publicTransportOptions?.contentHashCode() ?: 0)
        return result
    }
}
