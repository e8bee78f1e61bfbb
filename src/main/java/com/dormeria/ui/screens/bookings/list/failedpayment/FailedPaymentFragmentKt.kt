/*
 * Creates the failed-payment fragment and sets its `finishingRequestKey` before returning it as a
 * plain `Fragment`.
 */
@file:JvmName("FailedPaymentFragmentKt")

package com.dormeria.ui.screens.bookings.list.failedpayment

import androidx.fragment.app.Fragment

fun createFailedPaymentFragment(finishingRequestKey: String): Fragment =
    FailedPaymentFragment().apply {
        this.finishingRequestKey = finishingRequestKey
    }
