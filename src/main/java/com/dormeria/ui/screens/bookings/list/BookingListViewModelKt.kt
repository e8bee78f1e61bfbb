/*
 * Rebooking helpers that shift a booking's origin or destination time, either to the same time of
 * day tomorrow or seven days later; a missing time yields null.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.utils.datetime.TimeProvider
import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

private const val FIRST_PAGE_INDEX = 0
private const val TAG = "BookingList"

// Keeps the booked time of day, moved to tomorrow in the product's timezone.
internal fun Booking.calculateDepartureTimeTomorrow(timeProvider: TimeProvider): Instant? =
    origin.time?.let {
        // Date is nowLocal's date plus one day; time of day is read in product.timezone, so 08:30
        // there stays 08:30 there.
        ZonedDateTime.of(
            timeProvider.nowLocal().toLocalDate().plusDays(1),
            LocalTime.from(it.atZone(product.timezone)),
            product.timezone
        ).toInstant()
    }

/**
 * Reads destination.time, so a null arrival gives null even when departure is set.
 */
internal fun Booking.calculateArrivalTimeTomorrow(timeProvider: TimeProvider): Instant? =
    destination.time?.let {
        ZonedDateTime.of(
            timeProvider.nowLocal().toLocalDate().plusDays(1),
            LocalTime.from(it.atZone(product.timezone)),
            product.timezone
        ).toInstant()
    }

/**
 * Adds seven days directly, without timeProvider or product.timezone.
 */
internal fun Booking.calculateDepartureTimeInOneWeek() = origin.time?.plus(7, ChronoUnit.DAYS)

internal fun Booking.calculateArrivalTimeInOneWeek() = destination.time?.plus(7, ChronoUnit.DAYS)
