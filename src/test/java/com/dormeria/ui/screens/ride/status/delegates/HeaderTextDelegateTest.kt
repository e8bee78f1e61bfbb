/*
 * Unit-tests the header text of the ride status screen. It builds one complete ride response,
 * varies its state and flags for each case, and runs it through the same mapping chain the screen
 * uses. The header helper turns a response into ride data and a ready state via
 * RideStatusDelegate, wraps that in a Mappable with real formatters, and reads the first
 * headerText value. Most cases compare string resource references. The minutes case resolves
 * against the Robolectric context instead, because its text includes a computed number.
 */
package com.dormeria.ui.screens.ride.status.delegates

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dormeria.R
import com.dormeria.api.models.ApiBooking
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiRatingResponse
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.payment.actions.DefaultFormatMoneyAction
import com.dormeria.domain.payment.actions.DefaultFormatPaymentMethodAction
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.address.AddressFormatterImpl
import com.dormeria.ui.formatters.time.DefaultTimeFormatter
import com.dormeria.ui.formatters.time.DefaultTimeRangeFormatter
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.PositionData
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.datetime.DefaultTimeProvider
import io.reactivex.Observable
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which header text the ride status screen shows for the state the backend reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeaderTextDelegateTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fixed instant keeps every time-relative header stable; it is passed to both
     * RideStatusDelegate and Mappable.
     */
    private val now = Instant.parse("2024-05-02T10:00:00Z")

    /**
     * One location serves as origin, pickup, dropoff and destination. Its time is five minutes
     * after now, which sets the arrival countdown.
     */
    private val location = ApiLocation(
        46.95, 7.44, "Bahnhof", null, null, null, "Bern", null, null, null,
        now.plus(Duration.ofMinutes(5)), null, "station-1", null, null, null, listOf(now.plus(Duration.ofMinutes(5)))
    )

    /**
     * The base case is an accepted, non-prebooked ride with no vehicle or driver data and a
     * booking code. Each case copies it and changes only the fields under test.
     */
    private val booked = ApiRideResponse(
        id = "ride-1", version = 1, productId = "product-1", state = ApiBookingState.DRIVER_ACCEPTED,
        passengers = emptyList(), cancellationReason = null, vehicleReachedPickup = null,
        vehicleReachedDropoff = null, validForPassengerUntil = null, rateable = true, tippable = false,
        cancellable = true, needsCancellationCode = false, prebooked = false, origin = location,
        destination = location, pickup = location, dropoff = location, vehicle = null, driver = null,
        fare = null, booking = ApiBooking("AB12"), rating = null, paymentMethod = null, driverCanBeCalled = false,
        publicTransportUri = null, createdAt = now, route = null, ticket = null, tip = null,
        receipts = emptyList(), supportUri = null
    )

    @Test
    fun headerTextFollowsTheRideState() {
        // A prebooked ride whose pickup is two hours away shows the confirmation rather than a
        // countdown.
        assertEquals(
            TextRef.stringRes(R.string.booked_rides_booking_confirmed),
            header(booked.copy(prebooked = true, pickup = location.copy(time = now.plus(Duration.ofHours(2)))))
        )
        // With pickup five minutes after now the countdown reads 5; resolving the text checks the
        // formatted words, not only the resource.
        assertEquals("Your shuttle arrives in 5 minutes", header(booked).resolve(context))
        // vehicleReachedPickup switches the header from the countdown to arrival, while the state
        // stays DRIVER_ACCEPTED.
        assertEquals(TextRef.stringRes(R.string.ride_shuttle_arrived), header(booked.copy(vehicleReachedPickup = true)))
        // During the ride, reaching the dropoff has its own header before the state changes to
        // DROPPED_OFF.
        assertEquals(TextRef.stringRes(R.string.ride_you_arrived),
            header(booked.copy(state = ApiBookingState.PICKED_UP, vehicleReachedDropoff = true)))
        assertEquals(TextRef.stringRes(R.string.ride_droppedoff), header(booked.copy(state = ApiBookingState.DROPPED_OFF)))
        // Once a rating exists, a dropped-off ride reads as finished instead.
        assertEquals(
            TextRef.stringRes(R.string.ride_finished),
            header(booked.copy(state = ApiBookingState.DROPPED_OFF, rating = ApiRatingResponse("r", 5, null, null, null, null, null)))
        )
    }

    @Test
    fun aCancellationShowsTheFeeTextOnlyWhenThePassengerIsCharged() {
        // The passenger-cancelled reason is the base for all three fee cases.
        val cancelled = booked.copy(
            state = ApiBookingState.CANCELLED,
            cancellationReason = ApiCancellationReason.PASSENGER_CANCELLED_BOOKED_RIDE
        )
        // A charged passenger cancellation names the late-cancellation fee.
        assertEquals(
            TextRef.stringRes(R.string.cancellation_charged_cancelled_too_late),
            header(cancelled, PaymentPrice.Charge(500, ApiFare.BookingPriceType.FIXED, "CHF"))
        )
        // Without a charge the header is empty rather than a fee text.
        assertEquals(TextRef.EMPTY, header(cancelled, PaymentPrice.NoCharge))
        // The same charge with a driver-cancelled reason uses the did-not-show-up text instead.
        assertEquals(
            TextRef.stringRes(R.string.cancellation_charged_did_not_show_up),
            header(cancelled.copy(cancellationReason = ApiCancellationReason.DRIVER_CANCELLED),
                PaymentPrice.Charge(500, ApiFare.BookingPriceType.FIXED, "CHF"))
        )
    }

    /**
     * price defaults to null for cases where no payment price matters.
     */
    private fun header(ride: ApiRideResponse, price: PaymentPrice? = null): TextRef {
        // Only the locations and paymentPrice come from the test case; the other fields are fixed
        // neutral values.
        val rideData = RideData(
            rideId = ride.id, rideVersion = ride.version, timezone = ZoneId.of("Europe/Zurich"),
            origin = ride.origin, pickup = ride.pickup, dropoff = ride.dropoff, destination = ride.destination,
            verificationCode = null, paymentPrice = price, paymentMethod = null, validForPassengerUntil = null,
            publicTransportUri = null, vehicleData = null, route = null, passengers = emptyList(),
            bookingConstraints = BookingConstraints(emptyList(), 3, 0, 0, 0, false, false, false, false),
            ticketData = null, supportsUpdatingPassengers = false
        )
        // rideStatus is derived from the response at now, so the state and flags decide the header
        // through it.
        val state = State.Ready(
            rideStatus = RideStatusDelegate(ride, now).rideStatus,
            rideData = rideData,
            rideMode = RideMode.Active,
            positionData = PositionData()
        )
        // This one time formatter is also given to the range formatter, so both use the HH:mm
        // pattern.
        val timeFormatter = DefaultTimeFormatter(DefaultTimeProvider(), Locale.GERMANY, DateTimeFormatter.ofPattern("HH:mm"))
        val mappable = Mappable<State>(
            state, now, context.resources, timeFormatter, DefaultTimeRangeFormatter(timeFormatter),
            AddressFormatterImpl(), DefaultFormatMoneyAction(Locale.GERMANY), DefaultFormatPaymentMethodAction
        )
        // headerText is read on an Observable of Mappable; blockingFirst takes its first emission.
        return Observable.just(mappable).headerText.blockingFirst()
    }
}
