/*
 * Public factory that gives other modules an instance of the internal priming fragment.
 */
@file:JvmName("FailedPaymentPrimingFragmentKt")

package com.dormeria.feature.failedpayment.primer

import androidx.fragment.app.Fragment

fun createFailedPaymentPrimingFragment(): Fragment = FailedPaymentPrimingFragment()
