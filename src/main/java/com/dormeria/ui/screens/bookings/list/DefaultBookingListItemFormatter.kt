/*
 * Turns a Booking into the text for one row of the bookings list: a headline time and a list of
 * colored subtitle lines. formatSubtitles picks which subtitle builders run based on the ride
 * filter type. Each builder returns either a span-styled CharSequence or null when its data is
 * missing; on null it logs a warning and the line is dropped. Times go through TimeFormatter in
 * the product's timezone, addresses through AddressFormatter, and prices through FormatMoneyAction
 * and FormatPaymentMethodAction. Colors and strings are read from the injected Context on every
 * call, so nothing is kept between bookings.
 */
package com.dormeria.ui.screens.bookings.list

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color

import com.dormeria.R
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.RidePayment
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.util.toPaymentMethod
import com.dormeria.domain.payment.models.Money
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.utils.extensions.safeLet

import java.util.Locale

import javax.inject.Inject

internal class DefaultBookingListItemFormatter @Inject constructor(
    private val context: Context,
    private val timeFormatter: TimeFormatter,
    private val addressFormatter: AddressFormatter,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val formatMoneyAction: FormatMoneyAction,
) : BookingListItemFormatter {

    /**
     * Returns a one-line headline, formatted as DAY_SHORT_TIME in the product timezone. For
     * example, with a null origin time and a set destination time, the destination time is shown.
     */
    override fun formatHeadline(booking: Booking): TextRef {
        // Choose whether to display the departure time (if present)
        // or the arrival time (if present) otherwise.
        val time = booking.origin.time ?: booking.destination.time
        // When both times are null, a literal question mark is shown and a warning is logged.
        val text = if (time == null) {
            logEmptyOriginAndDestinationTime(booking)
            "?"
        } else {
            timeFormatter
                .format(
                    time = time,
                    timezone = booking.product.timezone,
                    style = TimeFormatter.Style.DAY_SHORT_TIME,
                ).toString()
        }
        return TextRef.string(text)
    }

    /**
     * The order of each list is the order the subtitle lines are displayed in.
     */
    override fun formatSubtitles(
        booking: Booking,
        rideFilterType: ApiRideFilterType,
    ): List<CharSequence> {
        val texts = when (rideFilterType) {
            // Active rides show when to start walking, the pickup time, the pickup address and the
            // price.
            ApiRideFilterType.ACTIVE -> listOf(
                createStartAtText(booking),
                createPickupText(booking),
                createActiveFromText(booking),
                createPaymentText(booking),
            )

            // Past rides show the origin and destination addresses, the price, and a red status
            // tag if there is one.
            ApiRideFilterType.PAST -> listOf(
                createFromText(booking),
                createToText(booking),
                createPaymentText(booking),
                createCancelledOrFailedPaymentText(booking),
            )

            // error() throws IllegalStateException, so callers must never pass FAILED_PAYMENTS to
            // this method.
            ApiRideFilterType.FAILED_PAYMENTS -> error("$rideFilterType should not be used here!")
        }
        // Nulls from missing data are removed. An ACTIVE booking with no pickup and
        // RidePayment.None therefore yields an empty list.
        return texts.filterNotNull()
    }

    /**
     * The start time is the pickup time minus the walking duration in seconds, with a null
     * duration counted as zero. For example, pickup 10:15 with 300 s of walking gives 10:10.
     */
    private fun createStartAtText(booking: Booking): CharSequence? {
        val text = safeLet(
            p1 = booking.pickup,
            p2 = booking.pickup?.time,
        ) { pickup, pickupTime ->
            val startAt = pickupTime.minusSeconds(pickup.walkingDuration ?: 0L)
            buildSpannedString {
                color(ContextCompat.getColor(context, R.color.onSurfaceWeak)) {
                    append(context.getString(R.string.booked_rides_start_at), " ")
                }
                color(ContextCompat.getColor(context, R.color.onSurface)) {
                    append(
                        timeFormatter
                            .format(
                                time = startAt,
                                timezone = booking.product.timezone,
                                style = TimeFormatter.Style.TIME,
                            ),
                    )
                }
            }
        }
        // A null result means the pickup or its time was absent, and it is logged before
        // returning.
        if (text == null) {
            logNoPickupTime(booking)
        }
        return text
    }

    /**
     * Never null: it always shows the label followed by the formatted origin address.
     */
    private fun createFromText(booking: Booking): CharSequence = buildSpannedString {
        color(ContextCompat.getColor(context, R.color.onSurfaceWeak)) {
            append(context.getString(R.string.booked_rides_from), " ")
        }
        color(ContextCompat.getColor(context, R.color.onSurface)) {
            append(addressFormatter.format(booking.origin))
        }
    }

    /**
     * Shows the pickup time itself, without subtracting the walking time.
     */
    private fun createPickupText(booking: Booking): CharSequence? {
        val pickupTime = booking.pickup?.time
        if (pickupTime == null) {
            logNoPickupTime(booking)
            return null
        }
        return buildSpannedString {
            color(ContextCompat.getColor(context, R.color.onSurfaceWeak)) {
                append(context.getString(R.string.booked_rides_pickup), " ")
            }
            color(ContextCompat.getColor(context, R.color.onSurface)) {
                append(
                    timeFormatter
                        .format(
                            time = pickupTime,
                            timezone = booking.product.timezone,
                            style = TimeFormatter.Style.TIME,
                        ),
                )
            }
        }
    }

    private fun createToText(booking: Booking): CharSequence = buildSpannedString {
        color(ContextCompat.getColor(context, R.color.onSurfaceWeak)) {
            append(context.getString(R.string.booked_rides_to), " ")
        }
        color(ContextCompat.getColor(context, R.color.onSurface)) {
            append(addressFormatter.format(booking.destination))
        }
    }

    /**
     * Uses the pickup location's address rather than the booking origin. It returns null and logs
     * when there is no pickup.
     */
    private fun createActiveFromText(booking: Booking): CharSequence? {
        val pickup = booking.pickup
        if (pickup == null) {
            logNoPickupError(booking)
            return null
        }

        return buildSpannedString {
            color(ContextCompat.getColor(context, R.color.onSurfaceWeak)) {
                // The "from" label is lowercased using the device's default locale.
                append(context.getString(R.string.booked_rides_from).lowercase(Locale.getDefault()), " ")
            }
            color(ContextCompat.getColor(context, R.color.onSurface)) {
                append(addressFormatter.format(pickup))
            }
        }
    }

    /**
     * None adds no line. NotCharged shows the no-payment-method text in the weak color. Calculated
     * shows only the price. Charged fills the price and payment method into a single format
     * string.
     */
    private fun createPaymentText(booking: Booking): CharSequence? {
        return when (val payment = booking.payment) {
            RidePayment.None -> null

            RidePayment.NotCharged -> buildSpannedString {
                color(ContextCompat.getColor(context, R.color.onSurfaceWeak)) {
                    append(context.getString(R.string.ride_fare_no_payment_method))
                }
            }

            is RidePayment.Calculated -> buildSpannedString {
                color(ContextCompat.getColor(context, R.color.onSurface)) {
                    append(
                        format(
                            formatMoneyAction = formatMoneyAction,
                            price = payment.price,
                            currency = payment.currency,
                            bookingPriceType = payment.priceType,
                        ).resolve(context),
                    )
                }
            }

            is RidePayment.Charged -> buildSpannedString {
                color(ContextCompat.getColor(context, R.color.onSurface)) {
                    val finalPriceString = format(
                        formatMoneyAction = formatMoneyAction,
                        price = payment.price,
                        currency = payment.currency,
                        bookingPriceType = payment.priceType,
                    ).resolve(context)
                    // If the method cannot be mapped to a payment method, an empty string is
                    // inserted in its place.
                    val paymentMethodString = payment.method
                        .toPaymentMethod()
                        ?.let { formatPaymentMethodAction(it) }
                        ?.resolve(context)
                        .orEmpty()

                    append(
                        context.getString(
                            R.string.ride_fare_by_payment_method,
                            finalPriceString,
                            paymentMethodString,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Wraps the price and currency into Money. The estimate flag is true only for the ESTIMATE
     * price type, so any other type is formatted as a final amount.
     */
    private fun format(
        formatMoneyAction: FormatMoneyAction,
        price: Int,
        currency: String,
        bookingPriceType: ApiFare.BookingPriceType,
    ): TextRef {
        val money = Money(price, currency)
        val isEstimate = bookingPriceType == ApiFare.BookingPriceType.ESTIMATE
        return formatMoneyAction(money, isEstimate)
    }

    private fun createCancelledOrFailedPaymentText(booking: Booking): CharSequence? {
        // A failed payment takes precedence over cancellation. A cancelled booking with
        // failedPayment set shows the failed-payment title. Any other booking gets no line.
        val textToDisplay = when {
            // Kotlin's uppercase() without arguments uses the invariant locale, unlike the
            // lowercase call above.
            booking.failedPayment -> context.getString(R.string.failed_payment_title).uppercase()
            booking.state == ApiBookingState.CANCELLED -> context.getString(R.string.booked_rides_cancelled).uppercase()
            else -> return null
        }
        return buildSpannedString {
            color(ContextCompat.getColor(context, R.color.error)) {
                bold {
                    append(textToDisplay)
                }
            }
        }
    }

    private fun logEmptyOriginAndDestinationTime(booking: Booking) {
        // The WARN check comes first, so the message string is built only when warnings are
        // actually logged.
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(
                tag = this,
                message = "Origin time as well as destination time is empty.state=${booking.state}, origin=${booking.origin}, destination=${booking.destination}",
            )
        }
    }

    /**
     * Logged when an active booking has no pickup to take the address from.
     */
    private fun logNoPickupError(booking: Booking) {
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(
                tag = this,
                message = "No pickup found. id=${booking.rideId}, state=${booking.state}",
            )
        }
    }

    /**
     * Shared by the start-time and pickup-time builders, so an active booking without a pickup
     * time logs this twice.
     */
    private fun logNoPickupTime(booking: Booking) {
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(
                tag = this,
                message = "Pickup or pickup time is empty. id=${booking.rideId}, state=${booking.state}, pickup=${booking.pickup}",
            )
        }
    }
}
