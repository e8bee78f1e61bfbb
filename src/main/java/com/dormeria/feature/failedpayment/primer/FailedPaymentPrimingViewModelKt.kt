/*
 * Holds a private log tag constant for the priming view model.
 */
@file:JvmName("FailedPaymentPrimingViewModelKt")

package com.dormeria.feature.failedpayment.primer

private const val TAG = "FailedPaymentPrimingViewModel"
