/*
 * Adapts the payment-method domain actions for the card list screen. It exposes a stream of
 * loadable card lists and a delete call that passes straight through to the domain action. The
 * stream is built from streamPaymentMethodsAction() once, when the object is constructed.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.RemovePaymentMethodAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.utils.Loadable
import com.dormeria.ui.utils.Loaded
import com.dormeria.ui.utils.Loading
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The when in creditCards must be exhaustive, so Loading and Loaded are the only Loadable cases it
 * has to map.
 */
class DefaultCreditCardListActions(
    streamPaymentMethodsAction: StreamPaymentMethodsAction,
    private val removePaymentMethodAction: RemovePaymentMethodAction
) : CreditCardListActions {
    // Keeps only the card payment methods of a loaded list
    override val creditCards: Observable<Loadable<List<PaymentMethod.Card>>> =
        streamPaymentMethodsAction().map<Loadable<List<PaymentMethod.Card>>> { paymentMethodsLoadable ->
            when (paymentMethodsLoadable) {
                is Loading -> Loading
                is Loaded -> Loaded(paymentMethodsLoadable.value.filterIsInstance<PaymentMethod.Card>())
            }
        }

    /**
     * Returns the domain Single as is, so callers read the EditPaymentMethodsResult from it
     * directly.
     */
    override fun deleteCreditCard(paymentMethodId: String): Single<EditPaymentMethodsResult> {
        return removePaymentMethodAction(paymentMethodId)
    }
}
