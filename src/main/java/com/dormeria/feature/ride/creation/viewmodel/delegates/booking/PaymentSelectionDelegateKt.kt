/*
 * Provides reducer helpers for payment selection. A guard runs an effect only when the state is
 * ready, the step is Booking and the selection has a given subtype. A second helper replaces that
 * selection in the booking info. Two converters turn a price into fare text and a payment method
 * into a dialog item whose click emits a selection change.
 */
@file:JvmName("PaymentSelectionDelegateKt")

package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiFare
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.updateActiveBookingData
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.widgets.CallableTextItem
import com.dormeria.textref.TextRef

import de.halfbit.knot.Effect

import io.reactivex.functions.Consumer

// Runs the block only when the state is ready and the booking's payment selection is of type S.
private inline fun <reified S : PaymentSelection> State.whenReadyAnd(
    block: (State.Ready, S) -> Effect<State, Action>
): Effect<State, Action> = if (this is State.Ready && (step as? Step.Booking)?.info?.paymentSelection is S) {
    // The cast repeats the checked expression because the is-check does not smart-cast a nested
    // safe-call chain, so it cannot fail here.
    block(this, (step as? Step.Booking)?.info?.paymentSelection as S)
} else {
    // A mismatched state is returned unchanged with no action, so the effect is a no-op.
    Effect.WithAction(this, null)
}

/**
 * Copies the booking info with only paymentSelection replaced; when step is not Booking, the
 * argument passed on is null.
 */
internal fun State.Ready.updateBookingPaymentSelection(paymentSelection: PaymentSelection?): State.Ready =
    updateActiveBookingData(
        (step as? Step.Booking)?.info?.copy(paymentSelection = paymentSelection)
    )

internal fun PaymentPrice.toText(
    paymentMethod: PaymentMethod?,
    formatMoneyAction: FormatMoneyAction,
    formatPaymentMethodAction: FormatPaymentMethodAction
): TextRef = when (this) {
    // NoCharge ignores paymentMethod and always yields the fixed no-payment-method string.
    PaymentPrice.NoCharge -> TextRef.stringRes(R.string.ride_fare_no_payment_method)
    is PaymentPrice.Charge -> formatMoneyAction(
        Money(value = price, currency = currency),
        priceType == ApiFare.BookingPriceType.ESTIMATE
    ).let {
        // The amount is formatted as an estimate only when priceType is ESTIMATE; with a method
        // present, the amount and the formatted method fill the two arguments of
        // ride_fare_by_payment_method.
        if (paymentMethod != null) {
            TextRef.stringRes(
                R.string.ride_fare_by_payment_method,
                it,
                formatPaymentMethodAction(paymentMethod)
            )
        } else {
            // Without a method, the bare formatted amount is the fare text.
            it
        }
    }
}

fun PaymentMethod.toCallableItem(
    formatPaymentMethodAction: FormatPaymentMethodAction,
    change: Consumer<Any>
): CallableTextItem = CallableTextItem(formatPaymentMethodAction(this)) {
    // change is typed Consumer<Any>, so this selection change can share one sink with other change
    // types.
    change.accept(PaymentSelectionChange.OnPaymentMethodSelected(this))
}
