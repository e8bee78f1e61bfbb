/*
 * Turns one observed ride into Rx streams for a ride details screen: the detail rows, a loading
 * signal, whether the cancel button shows, and cancel navigation. All public streams are lazy and
 * map the same rideUpdates source, so rideId must be assigned before any of them is first read.
 * Each ride emission rebuilds the whole row list. Cancel taps go into a subject and are paired
 * with the latest ride to emit its id.
 */
package com.dormeria.ui.screens.ride.status.details

import androidx.lifecycle.ViewModel
import com.dormeria.R
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.getPayment
import com.dormeria.api.models.passengerCount
import com.dormeria.api.models.wheelChairCount
import com.dormeria.api.models.RidePayment
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.util.toPaymentMethod
import com.dormeria.domain.payment.models.Money
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class RideDetailsViewModel @Inject constructor(
    private val rideObserver: RideObserver,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction
) : ViewModel() {

    private val _showCancelRideScreen = PublishSubject.create<Unit>()

    /**
     * Read only when rideUpdates is first created, so changing it afterwards has no effect on the
     * streams.
     */
    lateinit var rideId: String

    private val rideUpdates by lazy { rideObserver.observeRide(rideId) }

    val items by lazy {
        // Rows keep a fixed order: booking code, payment, passengers, tip, wheelchair. Passenger
        // and wheelchair rows are always added, and the others are skipped when their builder
        // returns null. For example, a ride with no booking code, no tip and RidePayment.None
        // yields two rows.
        rideUpdates.map { ride ->
            buildList {
                createBookingCodeItem(ride)?.let(::add)
                createPaymentItem(ride)?.let(::add)
                add(createPassengersItem(ride))
                createTipItem(ride)?.let(::add)
                add(createWheelchairItem(ride))
            }
        }
    }

    /**
     * Emits Unit for every ride update, so the first emission marks the ride as loaded.
     */
    val actionFinishedLoading by lazy { rideUpdates.map {} }

    val cancelRideButtonVisible by lazy { rideUpdates.map(ApiRideResponse::cancellable) }

    /**
     * withLatestFrom drops taps made before rideUpdates has emitted; after that, each tap emits
     * the id of the most recent ride.
     */
    val showCancelRideScreen by lazy { _showCancelRideScreen.withLatestFrom(rideUpdates).map { (_, ride) -> ride.id } }

    private fun createBookingCodeItem(ride: ApiRideResponse): RideDetailsItem? = ride.booking?.verificationCode?.let {
        RideDetailsItem(
            icon = R.drawable.ic_ticket,
            label = TextRef.stringRes(R.string.ride_booking_code),
            value = TextRef.string(it)
        )
    }

    /**
     * Calculated puts the price in the label with an empty value, Charged shows the method as
     * label and the price as value, and None produces no row.
     */
    private fun createPaymentItem(ride: ApiRideResponse): RideDetailsItem? = when (val payment = ride.getPayment()) {
        RidePayment.None -> null
        is RidePayment.Calculated -> RideDetailsItem(
            icon = R.drawable.ic_credit_card,
            label = format(payment.price, payment.currency, payment.priceType),
            value = TextRef.EMPTY
        )
        is RidePayment.Charged -> RideDetailsItem(
            icon = R.drawable.ic_credit_card,
            label = payment.method.toPaymentMethod()?.let { formatPaymentMethodAction(it) } ?: TextRef.EMPTY,
            value = format(payment.price, payment.currency, payment.priceType)
        )
        // The text shown when no payment method is set.
        RidePayment.NotCharged -> RideDetailsItem(
            icon = R.drawable.ic_credit_card,
            label = TextRef.stringRes(R.string.ride_fare_no_payment_method),
            value = TextRef.EMPTY
        )
    }

    private fun format(
        price: Int,
        currency: String,
        priceType: ApiFare.BookingPriceType
    ): TextRef {
        // Only ESTIMATE marks the amount as approximate; every other price type is formatted as
        // exact.
        val isEstimate = priceType == ApiFare.BookingPriceType.ESTIMATE
        return formatMoneyAction(money = Money(price, currency), approximate = isEstimate)
    }

    private fun createPassengersItem(ride: ApiRideResponse) = RideDetailsItem(
        icon = R.drawable.ic_person,
        label = TextRef.stringRes(R.string.common_passengers),
        value = TextRef.string(ride.passengerCount.toString())
    )

    private fun createWheelchairItem(ride: ApiRideResponse) = RideDetailsItem(
        icon = R.drawable.ic_wheelchair,
        label = TextRef.stringRes(R.string.ride_options_wheel_chair),
        value = TextRef.string(ride.wheelChairCount.toString())
    )

    /**
     * Returns null when the ride has no tip, which drops the row. The amount is formatted without
     * the approximate flag.
     */
    private fun createTipItem(ride: ApiRideResponse) = ride.tip?.let { tip ->
        RideDetailsItem(
            icon = R.drawable.ic_cash,
            label = TextRef.stringRes(R.string.ride_details_your_tip),
            value = formatMoneyAction(Money(tip.amount.amount, tip.amount.currency))
        )
    }

    /**
     * Taps only reach showCancelRideScreen subscribers after a ride has been received.
     */
    fun onCancelRide() {
        _showCancelRideScreen.onNext(Unit)
    }
}
