/*
 * Declares a synchronous check of a booking time against a product, answering Ok or one of five
 * specific error objects.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime

internal interface ValidateBookingTimeAction {

    operator fun invoke(bookingTime: BookingTime, product: ApiProduct): Result

    sealed class Result {
        object Ok : Result()

        /**
         * Grouping failures under Error lets callers treat every rejection with a single branch.
         */
        sealed class Error : Result() {
            object AdHocNotPossible : Error()
            object PrebookingNotPossible : Error()
            object InPast : Error()
            object TooEarly : Error()
            object TooLate : Error()
        }
    }
}
