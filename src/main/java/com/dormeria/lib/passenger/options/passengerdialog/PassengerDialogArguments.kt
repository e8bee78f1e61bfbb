/*
 * Parcelable launch arguments for the passenger dialog. Add carries only the booking constraints,
 * while Edit also carries the existing passenger and its index, so a null passenger or index marks
 * the add case.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import android.os.Parcelable
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import kotlinx.parcelize.Parcelize

sealed class PassengerDialogArguments : Parcelable {
    abstract val constraints: BookingConstraints
    abstract val passenger: Passenger?
    abstract val index: Int?

    @Parcelize
    data class Add(override val constraints: BookingConstraints) : PassengerDialogArguments() {
        // These are body properties, so Parcelize does not write them; their inferred type
        // Nothing? satisfies the nullable abstract declarations.
        override val passenger = null
        override val index = null
    }

    @Parcelize
    data class Edit(
        override val constraints: BookingConstraints,
        override val passenger: Passenger,
        override val index: Int
    ) : PassengerDialogArguments()
}
