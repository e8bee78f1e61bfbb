/*
 * Abstract view model contract: the screen reads one payment-amount text, and disposal comes from
 * AutoDisposingViewModel.
 */
package com.dormeria.feature.failedpayment.primer

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Single

internal abstract class FailedPaymentPrimingViewModel : AutoDisposingViewModel() {
    abstract val paymentAmount: Single<TextRef>
}
