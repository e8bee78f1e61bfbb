/*
 * Computes a product's permitted prebooking window as a closed range of durations.
 */
@file:JvmName("ValidateBookingTimeActionKt")

package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct

import java.time.Duration

import kotlin.ranges.ClosedRange

internal val ApiProduct.prebookingOffsets: ClosedRange<Duration>?
    get() {
        val minThreshold = rideOptions.preBookingThreshold?.minSeconds
        val maxThreshold = rideOptions.preBookingThreshold?.maxSeconds

        // Null when the product isn't prebookable or either threshold is missing.
        return when {
            !prebookable -> null
            minThreshold != null && maxThreshold != null -> {
                // Example: thresholds 600 and 3600 seconds give 600 s plus
                // OFFSET_START_SAFETY_PADDING up to 3600 s; the padding moves only the lower
                // bound.
                Duration.ofSeconds(minThreshold.toLong()).plus(OFFSET_START_SAFETY_PADDING)..
                    Duration.ofSeconds(maxThreshold.toLong())
            }
            else -> null
        }
    }
