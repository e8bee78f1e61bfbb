/*
 * Holds shared error texts and a passenger-options check; JvmName fixes the Java class name these
 * top-level members compile to.
 */
@file:JvmName("ExistingRidePassengerOptionsViewModelKt")

package com.dormeria.lib.passenger.options.existingride

import com.dormeria.api.models.ApiRideOptions
import com.dormeria.lib.passenger.options.R
import com.dormeria.textref.TextRef

internal val connectivityErrorMessage: TextRef = TextRef.stringRes(R.string.common_no_connection)
internal val genericErrorMessage: TextRef = TextRef.stringRes(R.string.common_error_generic)

/**
 * One passenger type with all three flags false yields false.
 */
internal val ApiRideOptions.Passenger.hasConfigurableOptions
    get() =
        passengerTypes.size > 1 ||
            wheelchair ||
            bahncard ||
            publicTransportTicket
