/*
 * Fixes the clock at one UTC instant and checks how DefaultValidateBookingTimeAction sorts booking
 * times against a product's prebooking window. It also checks that
 * DefaultConfigureTimePickerAction opens at the window's start. The top-level product builder
 * makes an ApiProduct in which only the booking flags, the window seconds and the wheelchair limit
 * can be set. DefaultVerificationDelegateTest imports that builder too.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiPassengerType
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.actions.ValidateBookingTimeAction.Result
import com.dormeria.utils.datetime.TimeProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class DefaultValidateBookingTimeActionTest {

    private val now = Instant.parse("2024-05-01T10:00:00Z")
    /**
     * All three methods report the same instant in UTC, so every expected time is a plain offset
     * from now, whatever the device's clock or zone.
     */
    private val clock = object : TimeProvider {
        override fun now() = now
        override fun nowLocal(): LocalDateTime = LocalDateTime.ofInstant(now, ZoneId.of("UTC"))
        override fun getDeviceTimezone(): ZoneId = ZoneId.of("UTC")
    }

    // Prebooking from 15 minutes (plus 5 minutes padding) up to one day ahead.
    private val product = product(prebookable = true, adHocBookable = false, minSeconds = 900, maxSeconds = 86_400)

    /**
     * A fixed departure the given number of minutes after now; a negative number gives a time in
     * the past.
     */
    private fun at(minutes: Long) = BookingTime.Fixed(now.plus(Duration.ofMinutes(minutes)), Lounge.Departure)

    @Test
    fun `prebooking window bounds the booking time`() {
        val validate = DefaultValidateBookingTimeAction(clock)

        // One minute before now is InPast and is not reported as TooEarly.
        assertEquals(Result.Error.InPast, validate(at(-1), product))
        // The earliest bookable time is 900 s = 15 min, plus 5, so 20 min. At 19 the time is
        // TooEarly and at 20 it is Ok: the lower bound is inclusive.
        assertEquals(Result.Error.TooEarly, validate(at(19), product))
        assertEquals(Result.Ok, validate(at(20), product))
        // The latest time is 86400 s = 1440 min. 1440 is Ok and 1441 is TooLate, so the upper
        // bound is inclusive and carries no padding.
        assertEquals(Result.Ok, validate(at(24 * 60), product))
        assertEquals(Result.Error.TooLate, validate(at(24 * 60 + 1), product))
        // DepartNow is refused because this product has adHocBookable = false.
        assertEquals(Result.Error.AdHocNotPossible, validate(BookingTime.DepartNow, product))
        // A product that allows only ad hoc bookings refuses a fixed time even though 60 minutes
        // lies inside the window.
        assertEquals(
            Result.Error.PrebookingNotPossible,
            validate(at(60), product(prebookable = false, adHocBookable = true, minSeconds = 900, maxSeconds = 86_400))
        )
    }

    @Test
    fun `time picker starts at the earliest bookable time`() {
        // A null previous time makes the picker start from the product's window.
        val config = DefaultConfigureTimePickerAction(clock)(product, previousBookingTime = null)

        // The picker starts at the window's start, now + 20 min, and is offset by the same 20 min.
        // Its end is the full 86400 s, one day.
        assertEquals(now.plus(Duration.ofMinutes(20)), config.initialBookingTime.time)
        assertEquals(Duration.ofMinutes(20), config.prebookingOffsetStart)
        assertEquals(Duration.ofDays(1), config.prebookingOffsetEnd)
    }
}

/**
 * With the defaults, the product is bookable both ahead and now with a window of 0 to 86400 s.
 * ADULT is its only passenger type, and wheelchairs and walkers are allowed. Its zone is
 * Europe/Zurich, while the tests' clock is UTC.
 */
internal fun product(
    prebookable: Boolean = true,
    adHocBookable: Boolean = true,
    minSeconds: Int = 0,
    maxSeconds: Int = 86_400,
    maxWheelchairs: Int = 1,
) = ApiProduct(
    id = "product-1", version = 1, name = "Dormeria", description = null, timezone = ZoneId.of("Europe/Zurich"),
    area = null, boundingBox = null,
    rideOptions = ApiRideOptions(
        passengers = ApiRideOptions.Passenger(
            passengerTypes = listOf(ApiRideOptions.Passenger.Type(ApiPassengerType.ADULT)),
            wheelchair = true, walker = true, bahncard = false, bluebadge = false,
            publicTransportTicket = false, nameRequiredIfNoPublicTransportTicket = false
        ),
        destinationTimeBasedMatching = false, maxWheelchairs = maxWheelchairs, maxWalkers = 1,
        preBookingThreshold = ApiRideOptions.PreBookingThreshold(minSeconds, maxSeconds)
    ),
    prebookable = prebookable, adHocBookable = adHocBookable, supportsPrebookingUiAssistance = false,
    requiresFixedStation = false, fixedStations = emptyList(), announcement = null, tipping = null,
    supportsUpdatingPassengersOnRide = false, cancellationStatements = null,
    supportsPassengerCancellationReason = false, rideRatingCriteria = emptyList(), avatar = null
)
