/*
 * Abstract contract for the payments screen. The view observes item lists, errors, progress
 * visibility and one stream per navigation target, and reports reloads and item clicks back
 * through the two methods.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.binding.Error
import io.reactivex.Observable

abstract class PaymentsViewModel : AutoDisposingViewModel() {

    abstract val items: Observable<PaymentItems>

    abstract val error: Observable<Error>

    abstract val progressBarVisible: Observable<Boolean>

    abstract val actionGoToSepa: Observable<Unit>

    abstract val actionGoToCards: Observable<Unit>

    abstract val actionGoToPasses: Observable<Unit>

    abstract val actionGoToPaypal: Observable<Unit>

    abstract val actionEnterCode: Observable<Unit>

    abstract val actionBuyServiceCredits: Observable<Unit>

    /**
     * Carries the redeem option and the optional buy option to offer when the credit item is
     * clicked.
     */
    abstract val actionShowPurchaseOptions: Observable<PurchaseOptions>

    abstract val actionGoToLogPayAccount: Observable<Unit>

    abstract fun reload()

    abstract fun onItemClicked(clickEvent: ClickEvent)
}
