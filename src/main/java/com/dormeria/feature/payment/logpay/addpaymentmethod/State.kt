/*
 * Knot state holding the URL, if loaded, and page progress percent.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

internal data class State(
    val logPayUrl: String? = null,
    val progressPercent: Int = 0
)
