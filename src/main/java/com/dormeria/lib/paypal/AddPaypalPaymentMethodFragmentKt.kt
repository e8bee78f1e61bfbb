/*
 * Public entry point that creates the PayPal screen, exposing it only as its base fragment type.
 */
@file:JvmName("AddPaypalPaymentMethodFragmentKt")

package com.dormeria.lib.paypal

import com.dormeria.ui.screens.IokiFragment

public fun createAddPaypalPaymentMethodFragment(): IokiFragment {
    return AddPaypalPaymentMethodFragment()
}
