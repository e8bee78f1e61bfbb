/*
 * Rows of the passenger selection list: passenger-type rows carry a selected flag and option rows
 * a checked flag, each with an Int icon and TextRef labels.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.textref.TextRef

internal sealed interface Item {
    data class Passenger(
        val type: PassengerType,
        val icon: Int,
        val title: TextRef,
        val subtitle: TextRef,
        val selected: Boolean,
    ) : Item {
    }

    data class Option(
        val type: PassengerOption,
        val icon: Int,
        val title: TextRef,
        val checked: Boolean,
    ) : Item

    /**
     * The display order is not this declaration order; itemComparator ranks these options by its
     * own table.
     */
    enum class PassengerOption { Wheelchair, Walker, Bahncard, PublicTransportTicket, Bluebadge }
}
