/*
 * Feeds the payment method stream into the personal discounts knot as an events source.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction

import de.halfbit.knot.EventsBuilder

internal class AddPaymentMethodsSource(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
) : (EventsBuilder<PersonalDiscountsViewModel.Change>) -> Unit {

    override fun invoke(events: EventsBuilder<PersonalDiscountsViewModel.Change>) {
        // A fresh PaymentMethodsSource is built per invocation, so each knot gets its own stream.
        events.source(PaymentMethodsSource(getPaymentMethodTypesAction, streamPaymentMethodsAction))
    }
}
