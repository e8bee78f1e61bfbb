/*
 * Turns a nullable location's display time list into a DisplayTimes value, chosen by how many
 * entries the list holds.
 */
@file:JvmName("RideDataKt")

package com.dormeria.ui.screens.ride.status.model

import com.dormeria.api.models.ApiLocation
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

internal val ApiLocation?.displayTimesObject: DisplayTimes
    get() = when (
        this?.displayTimes?.size
    ) {
        // A null location, a null list and an empty list all land here, since the safe calls yield
        // a null size.
        null, 0 -> {
            DisplayTimes.MissingOrFaulty
        }
        1 -> {
            DisplayTimes.Single(this!!.displayTimes!![0])
        }
        2 -> {
            DisplayTimes.Range(this!!.displayTimes!![0], this.displayTimes!![1])
        }
        else -> {
            // Larger lists, such as three entries, count as faulty and are logged only if error
            // severity is enabled.
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError("RideStatus", "displayTimes size is not valid: " + this!!.displayTimes!!.size, null)
            }
            DisplayTimes.MissingOrFaulty
        }
    }
