package com.dormeria.ui.screens.payment.paypal

/**
 * One PayPal account row: the payment method id and the name shown for it.
 */
internal data class PaypalItem(val id: String, val name: String)
