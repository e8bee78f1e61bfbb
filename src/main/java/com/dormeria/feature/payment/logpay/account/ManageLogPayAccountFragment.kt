package com.dormeria.feature.payment.logpay.account

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.screens.IokiFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

fun createManageLogPayAccountFragment(
    redirection: Destination.Payment.LogPayAccount.Redirection
): IokiFragment =
    ManageLogPayAccountFragment().apply {
        this.redirection = redirection.toLogPayRedirection()
    }

/**
 * Exhaustive one-to-one mapping. A new navigator constant fails compilation here until it is
 * mapped.
 */
private fun Destination.Payment.LogPayAccount.Redirection.toLogPayRedirection(): LogPayRedirection =
    when (this) {
        Destination.Payment.LogPayAccount.Redirection.CARD -> LogPayRedirection.CARD
        Destination.Payment.LogPayAccount.Redirection.SEPA_DEBIT -> LogPayRedirection.SEPA_DEBIT
        Destination.Payment.LogPayAccount.Redirection.PAYPAL -> LogPayRedirection.PAYPAL
        Destination.Payment.LogPayAccount.Redirection.BACK -> LogPayRedirection.BACK
    }

// Allows only birth dates of people between 18 and 100 years old
internal fun createBirthdayCalendarConstraints(): CalendarConstraints =
    CalendarConstraints.Builder()
        .setValidator(
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.from(currentDateMinusOneHundredYears()),
                    DateValidatorPointBackward.before(currentDateMinusEighteenYears())
                )
            )
        )
        .build()

/**
 * 1990-01-01T00:00 UTC in epoch millis, that is 631152000000.
 */
internal fun defaultBirthDate(): Long = LocalDateTime.of(1990, 1, 1, 0, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

/**
 * Computed from the current instant in UTC at call time, so constraints built earlier do not move.
 * Subtracting years from Feb 29 lands on Feb 28 in non-leap years.
 */
private fun currentDateMinusEighteenYears(): Long =
    Instant.now().atOffset(ZoneOffset.UTC).minus(18, ChronoUnit.YEARS).toInstant().toEpochMilli()

/**
 * Lower bound of the allowed range. Later dates are accepted by DateValidatorPointForward.
 */
private fun currentDateMinusOneHundredYears(): Long =
    Instant.now().atOffset(ZoneOffset.UTC).minus(100, ChronoUnit.YEARS).toInstant().toEpochMilli()
