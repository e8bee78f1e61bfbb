/*
 * Operations the SEPA list relies on: an observable stream of loading results, text for a SEPA
 * debit method, and a single deletion by id.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import io.reactivex.Single

interface SepaListActions {

    fun load(): Observable<LoadingResult>

    fun formatPaymentMethod(paymentMethod: PaymentMethod.SepaDebit): TextRef

    fun deleteSepa(paymentMethodId: String): Single<EditPaymentMethodsResult>
}
