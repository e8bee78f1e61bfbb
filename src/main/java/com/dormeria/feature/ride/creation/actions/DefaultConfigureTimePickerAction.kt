/*
 * Builds the time picker setup for a prebookable product by choosing an initial booking time and
 * copying the product's timezone, ad hoc flag, arrival-matching flag and prebooking offsets.
 * invoke rejects products that can't be prebooked. It then takes the first initial time that fits:
 * the previous fixed time if it is still usable, the current time for ad hoc products, or
 * otherwise the current time clamped into the prebooking window. Times come from TimeProvider, so
 * each call reflects the moment it runs.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.time.picker.TimePickerConfig
import com.dormeria.utils.datetime.TimeProvider
import dagger.Reusable
import java.time.Duration
import javax.inject.Inject

@Reusable
internal class DefaultConfigureTimePickerAction @Inject constructor(
    private val timeProvider: TimeProvider
) : ConfigureTimePickerAction {
    override fun invoke(product: ApiProduct, previousBookingTime: BookingTime?): TimePickerConfig {
        // require throws IllegalArgumentException with this message when the product is not
        // prebookable.
        require(product.prebookable) {
            "Cannot create time picker configuration. Product is not prebookable: ${product.id}"
        }

        val prebookingStartOffset = calculatePrebookingStartOffset(product)
        val prebookingEndOffset = calculatePrebookingEndOffset(product)

        return TimePickerConfig(
            initialBookingTime = if (previousBookingTime.isBookingTimeValidInitialTime(product)) {
                // The cast holds because isBookingTimeValidInitialTime returns true only for
                // BookingTime.Fixed.
                previousBookingTime as BookingTime.Fixed
            } else if (product.adHocBookable) {
                createInitialAdhocBookingTime()
            } else {
                createInitialBookingTime(prebookingStartOffset, prebookingEndOffset)
            },
            timezone = product.timezone,
            isAdhocBookingEnabled = product.adHocBookable,
            prebookingOffsetStart = prebookingStartOffset,
            prebookingOffsetEnd = prebookingEndOffset,
            isArrivalBasedMatchingEnabled = product.rideOptions.destinationTimeBasedMatching,
            step = TIME_PICKER_STEP
        )
    }

    /**
     * A previous time is reused only if it is fixed. An Arrival-lounge time is reused only when
     * the product matches on destination time. A null time or any other kind gives false.
     */
    private fun BookingTime?.isBookingTimeValidInitialTime(product: ApiProduct): Boolean {
        if (this !is BookingTime.Fixed) return false

        val isDestinationTimeBasedMatchingEnabled = product.rideOptions.destinationTimeBasedMatching

        return when {
            lounge != Lounge.Arrival -> true
            isDestinationTimeBasedMatchingEnabled -> true
            else -> false
        }
    }

    private fun createInitialBookingTime(
        prebookingStartOffset: Duration,
        prebookingEndOffset: Duration
    ): BookingTime.Fixed {
        val now = timeProvider.now()
        val minimalBookingTime = now.plus(prebookingStartOffset)
        val maximumBookingTime = now.plus(prebookingEndOffset)
        // Clamps now into the range from now plus the start offset to now plus the end offset. For
        // example, offsets of 30 minutes and 7 days give now plus 30 minutes, because now lies
        // below the range. coerceIn throws if the end offset is smaller than the start offset.
        val startTime = now.coerceIn(minimalBookingTime..maximumBookingTime)

        return BookingTime.Fixed(startTime, Lounge.Departure)
    }

    private fun createInitialAdhocBookingTime(): BookingTime.Fixed {
        val now = timeProvider.now()

        return BookingTime.Fixed(now, Lounge.Departure)
    }
}
