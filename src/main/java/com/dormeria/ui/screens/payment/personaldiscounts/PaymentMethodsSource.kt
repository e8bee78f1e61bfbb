/*
 * Control runs in two steps. A Single first gives the payment method types allowed for personal
 * discounts, then flatMapObservable switches to the payment method stream. Each loaded list is
 * reduced to those types and wrapped as a PaymentMethodAvailable change.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.ui.utils.filterLoaded

import io.reactivex.Observable

/**
 * Emits the loaded payment methods whose type can be used to buy a personal discount.
 */
internal class PaymentMethodsSource(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
) : () -> Observable<PersonalDiscountsViewModel.Change> {

    /**
     * The type set is read once per subscription; the stream only starts after it arrives.
     */
    override fun invoke(): Observable<PersonalDiscountsViewModel.Change> =
        getPaymentMethodTypesAction(PurchaseType.PERSONAL_DISCOUNT)
            .flatMapObservable { validTypes -> paymentMethodsFor(streamPaymentMethodsAction, validTypes) }

    companion object {

        private fun paymentMethodsFor(
            streamPaymentMethodsAction: StreamPaymentMethodsAction,
            validTypes: Set<PaymentMethod.Type>
        ) =
            streamPaymentMethodsAction()
                .filterLoaded()
                .map { methods -> filterValidTypes(validTypes, methods) }
                .map(::toAvailable)

        /**
         * A method passes only if its type is in the set. An empty set yields an empty list, which
         * is still emitted and sends the button text back to payment data.
         */
        private fun filterValidTypes(
            validTypes: Set<PaymentMethod.Type>,
            methods: List<PaymentMethod>
        ) = methods.filter { it.type in validTypes }

        private fun toAvailable(methods: List<PaymentMethod>) =
            PersonalDiscountsViewModel.Change.PaymentMethodAvailable(methods)
    }
}
