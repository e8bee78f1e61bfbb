/*
 * Writes navigator destinations into an Android Parcel under Robolectric and reads them back.
 * Object destinations must return as the same instance, and data destinations as equal values.
 * throughParcel is the round trip shared by every case.
 */
package com.dormeria.lib.navigator.destination

import android.os.Parcel
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.ticketing.model.Ticket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DestinationTest {

    /**
     * writeParcelable records the class, so readParcelable with the Destination class loader can
     * rebuild the right subtype.
     */
    private fun Destination.throughParcel(): Destination? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(this, 0)
            // Writing leaves the position at the end, so it must be reset before reading.
            parcel.setDataPosition(0)
            return parcel.readParcelable(Destination::class.java.classLoader)
        } finally {
            // The parcel is recycled in finally, so it is returned to the pool even when reading
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun destinationsSurviveAParcel() {
        // Objects come back as the same instance, as the navigator compares them by equality.
        assertSame(Destination.Generic.Splash, Destination.Generic.Splash.throughParcel())
        assertSame(Destination.User.MessageCenter, Destination.User.MessageCenter.throughParcel())

        // Confirmed and unconfirmed settings and a fixed booking time at an epoch-second instant
        // cover nested values inside a destination.
        val creation = Destination.Ride.Creation(
            productId = "product",
            origin = Setting.Confirmed(Point(46.95, 7.44)),
            destination = Setting.Unconfirmed(Point(46.94, 7.45)),
            bookingTime = Setting.Confirmed(BookingTime.Fixed(Instant.ofEpochSecond(1_700_000_000), Lounge.Arrival)),
        )
        // Each destination is checked after a round trip. The no-argument Creation() checks that
        // the default values survive as well.
        listOf(
            creation,
            Destination.Ride.Creation(),
            Destination.Ride.Status("ride", fromBookings = true),
            Destination.Ride.Ticketing(Ticket.WebTicket("https://tickets.example/1")),
            Destination.User.MessageCenter.Message("message"),
            Destination.Payment.LogPayAccount(Destination.Payment.LogPayAccount.Redirection.SEPA_DEBIT),
            Destination.Payment.Sepa.CreateWithLogPay(),
        ).forEach { assertEquals(it, it.throughParcel()) }
    }
}
