/*
 * Sets a knot's initial state to the time step with "now" already confirmed. It then registers
 * DefaultVerificationDelegate with an inquiry that returns a given answer. Each test checks the
 * message sent to the event queue and that the time step asks for the time again. Setup keeps an
 * order: the delegate is registered before compose(), and the queue is subscribed before the
 * scheduler runs the queued work.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsAction
import com.dormeria.feature.ride.creation.actions.DefaultAreaContainsPointAction
import com.dormeria.feature.ride.creation.actions.DefaultValidateBookingTimeAction
import com.dormeria.feature.ride.creation.actions.InquireRideAction
import com.dormeria.feature.ride.creation.actions.product
import com.dormeria.feature.ride.creation.domain.MapMovement
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.lib.event.EventQueue
import com.dormeria.textref.TextRef
import com.dormeria.utils.datetime.TimeProvider
import de.halfbit.knot.compositeKnot
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

class DefaultVerificationDelegateTest {

    private val clock = object : TimeProvider {
        override fun now(): Instant = Instant.parse("2024-05-01T10:00:00Z")
        override fun nowLocal(): LocalDateTime = LocalDateTime.of(2024, 5, 1, 10, 0)
        override fun getDeviceTimezone(): ZoneId = ZoneId.of("UTC")
    }

    /** Runs the verification of a confirmed "now" against the given inquiry answer. */
    private fun verifyTime(answer: InquireRideAction.Result): Pair<Step, List<TextRef>> {
        // Allowing ad hoc bookings keeps DepartNow from being refused as AdHocNotPossible.
        val product = product(adHocBookable = true)
        val knot = compositeKnot<State> {
            state {
                // The flow starts on the time step with DepartNow confirmed and no origin or
                // destination. Both viewports centre on the same point.
                initial = State.Ready(
                    MapMovement.IDLE, null, null, product,
                    Step.Time(
                        bookingTime = Setting.Confirmed(BookingTime.DepartNow), origin = null, destination = null,
                        options = null, mapViewport = MapViewport.CenterOnPoint(Point(46.95, 7.44), 14f),
                        fallbackLocationViewport = MapViewport.CenterOnPoint(Point(46.95, 7.44), 14f)
                    )
                )
            }
        }
        val messages = EventQueue.create<TextRef>()
        // Work scheduled on a TestScheduler only runs when its clock is advanced.
        val scheduler = TestScheduler()
        val inquiry = object : InquireRideAction {
            override fun invoke(product: ApiProduct, request: InquireRideAction.Request) = Single.just(answer)
        }
        // Calling it throws. A call to build options on the time step would therefore fail the
        // test.
        val noOptions = object : CreateBookingOptionsAction {
            override fun invoke(constraints: BookingConstraints) = error("not reached on the time step")
        }
        DefaultVerificationDelegate(
            inquiry, DefaultAreaContainsPointAction, DefaultValidateBookingTimeAction(clock), noOptions, messages, scheduler
        ).registerPrime(knot)
        knot.compose()
        val shown = mutableListOf<TextRef>()
        // Each event's value is recorded and then consumed.
        messages.events.subscribe { shown += it.value; it.consume() }
        // Advancing one second runs everything queued on the scheduler, including the handling of
        // the inquiry's answer.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        // blockingFirst() reads the state the knot holds after that work.
        return (knot.state.blockingFirst() as State.Ready).step to shown
    }

    @Test
    fun `a failed inquiry shows why and asks for the time again`() {
        // With only the first flag of Invalid set, the message is the invalid-time text.
        val (step, shown) = verifyTime(InquireRideAction.Result.Invalid(true, false, false, null, null))

        assertEquals(listOf(TextRef.stringRes(R.string.ride_creation_error_invalid_time)), shown)
        // The time returns to Unconfirmed, so the user has to pick it again.
        assertTrue(step is Step.Time && step.bookingTime is Setting.Unconfirmed)
    }

    @Test
    fun `an inquiry without connection shows the connection error`() {
        // ConnectivityError is mapped to the common no-connection text, and the time is handed
        // back for another pick.
        val (step, shown) = verifyTime(InquireRideAction.Result.ConnectivityError)

        assertEquals(listOf(TextRef.stringRes(R.string.common_no_connection)), shown)
        assertTrue(step is Step.Time && step.bookingTime is Setting.Unconfirmed)
    }
}
