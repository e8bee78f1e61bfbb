/*
 * Checks the errors that the time picker's state machine publishes for picked times. It uses a
 * fixed clock at 10:00 UTC, a window from 30 minutes to 2 days ahead, and a 5-minute step. Each
 * knot is built by createKnot with the shared errors subject and subscribed at once, so that
 * changes are processed. The subject holds the latest error: null before any pick, and Absent once
 * a pick is valid.
 */
package com.dormeria.lib.time.picker

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.utils.datetime.TimeProvider
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/** The prebooking window of the time picker: not in the past, not too soon, not too far ahead. */
class TimePickerViewModelTest {

    private val now = Instant.parse("2024-05-06T10:00:00Z")
    private val timeProvider = object : TimeProvider {
        override fun now() = now
        override fun nowLocal(): LocalDateTime = LocalDateTime.ofInstant(now, ZoneOffset.UTC)
        override fun getDeviceTimezone(): ZoneId = ZoneOffset.UTC
    }
    /**
     * Shared by all knots in a test, so a later knot overwrites the value an earlier one left.
     */
    private val errors = BehaviorSubject.create<Optional<TimeError>>()

    private fun knotAt(initial: String, adhoc: Boolean = false) = createKnot(
        TimePickerConfig(
            initialBookingTime = BookingTime.Fixed(Instant.parse(initial), Lounge.Departure),
            timezone = ZoneOffset.UTC,
            isArrivalBasedMatchingEnabled = false,
            prebookingOffsetStart = Duration.ofMinutes(30),
            prebookingOffsetEnd = Duration.ofDays(2),
            isAdhocBookingEnabled = adhoc,
            step = Duration.ofMinutes(5)
        ),
        timeProvider,
        errors
    ).also { it.state.subscribe() }

    @Test
    fun aPickedTimeInsideTheOffsetIsTooEarlyUnlessAdHocBookingIsOn() {
        // The initial time is not checked, the picked ones are.
        val knot = knotAt("2024-05-06T10:10:00Z")
        assertNull(errors.value)
        // Selects 10:15, only 15 minutes after now and so inside the 30-minute offset.
        knot.change.accept(Change.SetSelectedMinute(15))
        assertEquals(optionalOf(TimeError.TOO_EARLY), errors.value)

        // With ad-hoc booking on, the same 10:15 is accepted and the error is cleared to Absent.
        knotAt("2024-05-06T10:10:00Z", adhoc = true).change.accept(Change.SetSelectedMinute(15))
        assertEquals(Absent, errors.value)
    }

    @Test
    fun timesOutsideTheWindowAreRejectedAndAValidOneClearsTheWarning() {
        val knot = knotAt("2024-05-06T11:00:00Z")
        assertNull(errors.value)

        // Two days up from 11:00 on the initial day is 49 hours ahead, past the 2-day end of the
        // window.
        knot.change.accept(Change.IncrementDay)
        knot.change.accept(Change.IncrementDay)
        assertEquals(optionalOf(TimeError.TOO_LATE), errors.value)

        // Three days down lands one day before the initial day, which is in the past.
        knot.change.accept(Change.DecrementDay)
        knot.change.accept(Change.DecrementDay)
        knot.change.accept(Change.DecrementDay)
        assertEquals(optionalOf(TimeError.IN_PAST), errors.value)

        // One day up returns to 11:00 on the initial day, one hour ahead and inside the window, so
        // the warning clears.
        knot.change.accept(Change.IncrementDay)
        assertEquals(Absent, errors.value)
    }
}
