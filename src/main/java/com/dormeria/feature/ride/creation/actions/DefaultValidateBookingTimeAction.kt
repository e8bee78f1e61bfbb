package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.utils.datetime.TimeProvider
import dagger.Reusable
import javax.inject.Inject

/**
 * Validates booking times for a given product.
 *
 * Returns [ValidateBookingTimeAction.Result.Error] when:
 * - [BookingTime.DepartNow] is selected for a product that does not support ad hoc booking
 * - A [BookingTime.Fixed] time is selected for a product that does not support prebooking
 * - A [BookingTime.Fixed] time is before now
 * - A [BookingTime.Fixed] time is within the product's minimum prebooking window
 * - A [BookingTime.Fixed] time is beyond the product's maximum prebooking window
 */
@Reusable
internal class DefaultValidateBookingTimeAction @Inject constructor(
    private val timeProvider: TimeProvider,
) : ValidateBookingTimeAction {

    override fun invoke(bookingTime: BookingTime, product: ApiProduct): ValidateBookingTimeAction.Result {
        return when (bookingTime) {
            BookingTime.DepartNow -> if (product.adHocBookable) {
                ValidateBookingTimeAction.Result.Ok
            } else {
                ValidateBookingTimeAction.Result.Error.AdHocNotPossible
            }

            is BookingTime.Fixed -> {
                // Read once so every comparison below uses the same instant.
                val now = timeProvider.now()
                val prebookingOffsets = product.prebookingOffsets
                when {
                    // Prebookable products without offsets are also rejected as
                    // PrebookingNotPossible.
                    product.prebookable && prebookingOffsets != null -> when {
                        // Checked before TooEarly, because a past time is also earlier than now
                        // plus start.
                        bookingTime.time < now ->
                            ValidateBookingTimeAction.Result.Error.InPast

                        // For example, with start 30 minutes and now 10:00, 10:20 is TooEarly and
                        // 10:30 is Ok.
                        bookingTime.time < now.plus(prebookingOffsets.start) ->
                            ValidateBookingTimeAction.Result.Error.TooEarly

                        // The comparison is strict, so a time exactly at now plus endInclusive is
                        // Ok.
                        bookingTime.time > now.plus(prebookingOffsets.endInclusive) ->
                            ValidateBookingTimeAction.Result.Error.TooLate

                        else ->
                            ValidateBookingTimeAction.Result.Ok
                    }

                    else -> ValidateBookingTimeAction.Result.Error.PrebookingNotPossible
                }
            }
        }
    }
}
