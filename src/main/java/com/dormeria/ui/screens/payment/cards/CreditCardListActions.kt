/*
 * Card list data source: a stream of loadable card lists and a one-shot deletion by payment method
 * id.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.utils.Loadable
import io.reactivex.Observable
import io.reactivex.Single

interface CreditCardListActions {

    val creditCards: Observable<Loadable<List<PaymentMethod.Card>>>

    fun deleteCreditCard(paymentMethodId: String): Single<EditPaymentMethodsResult>
}
