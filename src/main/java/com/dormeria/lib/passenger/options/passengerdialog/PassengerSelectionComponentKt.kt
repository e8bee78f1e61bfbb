/*
 * Sort order for dialog items: every passenger row precedes every option row, and within each
 * group a fixed rank table decides. For options this is not the enum's declaration order.
 */
@file:JvmName("PassengerSelectionComponentKt")

package com.dormeria.lib.passenger.options.passengerdialog

import com.dormeria.domain.ride.models.PassengerType

/**
 * Orders passenger items before option items, then by type within each group.
 */
internal val itemComparator = compareBy<Item> { getPriority(it) }.thenBy { getTypePriority(it) }

/**
 * Primary key, so an INFANT passenger (0) still sorts before a PublicTransportTicket option (1).
 */
private fun getPriority(item: Item) = when (item) {
    is Item.Passenger -> 0
    is Item.Option -> 1
    else -> Int.MAX_VALUE
}

/**
 * Secondary key, e.g. Bahncard (1) follows PublicTransportTicket (0) and precedes Wheelchair (3).
 */
private fun getTypePriority(item: Item) = when (item) {
    is Item.Passenger -> when (item.type) {
        PassengerType.ADULT -> 0
        PassengerType.CHILD -> 1
        PassengerType.INFANT -> 2
    }
    is Item.Option -> when (item.type) {
        Item.PassengerOption.PublicTransportTicket -> 0
        Item.PassengerOption.Bahncard -> 1
        Item.PassengerOption.Bluebadge -> 2
        Item.PassengerOption.Wheelchair -> 3
        Item.PassengerOption.Walker -> 4
    }
    else -> Int.MAX_VALUE
}
