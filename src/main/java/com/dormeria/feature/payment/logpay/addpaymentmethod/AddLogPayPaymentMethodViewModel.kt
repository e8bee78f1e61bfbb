package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.lib.event.Consumable
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

abstract class AddLogPayPaymentMethodViewModel : AutoDisposingViewModel() {
    abstract val loadingProgress: Observable<Int>
    /**
     * A Single, so each subscriber receives the URL at most once.
     */
    abstract val logPayUrl: Single<Consumable<String>>
    abstract val actionContentBack: Observable<Unit>
    abstract val actionComplete: Single<Unit>
    abstract val actionNavigateBack: Single<Unit>
    abstract val actionShowErrorMessage: Observable<TextRef>
    abstract fun isLoading(): Observable<Boolean>

    abstract fun onStart(type: AddLogPayPaymentMethodType)
    abstract fun onProgress(progressPercent: Int)
    /**
     * webViewCanGoBack must reflect the web view's history at the moment back is pressed.
     */
    abstract fun onBackPressed(webViewCanGoBack: Boolean)
    abstract fun onLogPayComplete()
}
