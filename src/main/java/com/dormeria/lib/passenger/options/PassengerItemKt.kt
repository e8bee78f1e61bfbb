/*
 * Turns a passenger list into PassengerItem rows for the adapter. Each passenger gets a
 * type-specific icon and a title. The title is the full name, or a generic label for the type when
 * name is null. The subtitle lists the selected options, joined by commas.
 */
@file:JvmName("PassengerItemKt")

package com.dormeria.lib.passenger.options

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.textref.TextRef

/**
 * The first passenger is never removable. For example, three passengers get the remove flags
 * false, true, true.
 */
fun List<Passenger>.toPassengerItems(): List<PassengerItem> =
    mapIndexed { index, item ->
        item.toPassengerItem(
            index = index,
            removable = index > 0
        )
    }

private fun Passenger.toPassengerItem(index: Int, removable: Boolean): PassengerItem {
    val passengerName = name?.let { TextRef.string("${it.firstName} ${it.lastName}") }

    val (primaryText, icon) = when (type) {
        PassengerType.ADULT -> Pair(
            passengerName ?: TextRef.stringRes(R.string.ride_options_adult),
            R.drawable.ic_person
        )
        PassengerType.CHILD -> Pair(
            passengerName ?: TextRef.stringRes(R.string.ride_options_children),
            R.drawable.ic_child
        )
        PassengerType.INFANT -> Pair(
            passengerName ?: TextRef.stringRes(R.string.ride_options_infant),
            R.drawable.ic_baby
        )
    }

    val subtitleText = getPassengerSubtitleText()

    // subtitleTextVisible needs at least one option flag and a non-empty subtitle. With no flags
    // set, commaSeparate already returns EMPTY.
    return PassengerItem(
        icon = icon,
        titleText = primaryText,
        subtitleText = subtitleText,
        subtitleTextVisible = (publicTransportTicket || wheelchair || bahncard || bluebadge || walker) &&
            subtitleText != TextRef.EMPTY,
        removeIconVisible = removable,
        onEditClick = PassengerSelectionClickEvent.Edit(index),
        onRemoveClick = PassengerSelectionClickEvent.Delete(index)
    )
}

/**
 * The options always appear in a fixed order: ticket, bahncard, wheelchair, walker, bluebadge.
 */
private fun Passenger.getPassengerSubtitleText(): TextRef =
    listOfNotNull(
        R.string.ride_options_public_transport_ticket.takeIf { publicTransportTicket },
        R.string.ride_options_bahncard.takeIf { bahncard },
        R.string.ride_options_wheel_chair.takeIf { wheelchair },
        R.string.ride_options_walker.takeIf { walker },
        R.string.ride_options_bluebadge.takeIf { bluebadge }
    ).map { TextRef.stringRes(it) }.commaSeparate()

fun List<TextRef>.commaSeparate(): TextRef = when {
    isEmpty() -> TextRef.EMPTY
    size == 1 -> first()
    // One "%s" placeholder per entry, joined with ", ", filled with the entries themselves
    else -> TextRef.string(joinToString { "%s" }, *toTypedArray())
}
