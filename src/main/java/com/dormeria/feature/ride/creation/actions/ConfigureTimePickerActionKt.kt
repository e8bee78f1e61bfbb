/*
 * Derives a time picker's pre-booking window offsets from a product's threshold: the start is the
 * minimum plus five minutes of padding, the end the maximum unchanged.
 */
package com.dormeria.feature.ride.creation.actions

import androidx.annotation.VisibleForTesting
import com.dormeria.api.models.ApiProduct
import java.time.Duration

@VisibleForTesting
internal val TIME_PICKER_STEP: Duration = Duration.ofMinutes(5)

@VisibleForTesting
internal val OFFSET_START_SAFETY_PADDING: Duration = Duration.ofMinutes(5)

/**
 * Example: minSeconds 1800 gives 30 + 5 = 35 minutes; a null threshold or minSeconds throws
 * IllegalArgumentException.
 */
@VisibleForTesting
internal fun calculatePrebookingStartOffset(product: ApiProduct): Duration = Duration
    .ofSeconds(
        product.rideOptions.preBookingThreshold?.minSeconds?.toLong()
            ?: throw IllegalArgumentException("Cannot calculate pre booking offset. preBookingThreshold is null")
    )
    .plus(OFFSET_START_SAFETY_PADDING)

@VisibleForTesting
internal fun calculatePrebookingEndOffset(product: ApiProduct): Duration = Duration
    .ofSeconds(
        product.rideOptions.preBookingThreshold?.maxSeconds?.toLong()
            ?: throw IllegalArgumentException("Cannot calculate pre booking offset. preBookingThreshold is null")
    )
