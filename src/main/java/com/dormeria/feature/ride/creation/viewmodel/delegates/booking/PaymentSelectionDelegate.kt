/*
 * Lists what the view reads from payment selection: streams for selector visibility, fare text and
 * dialog items, plus a callback for selector clicks.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.widgets.CallableTextItem
import com.dormeria.textref.TextRef

import io.reactivex.Observable

internal interface PaymentSelectionDelegate {
    val paymentMethodSelectorVisible: Observable<Boolean>
    val fare: Observable<TextRef>

    val actionShowPaymentSelectionDialog: Observable<List<CallableTextItem>>
    fun onPaymentMethodSelectorClicked()
}
