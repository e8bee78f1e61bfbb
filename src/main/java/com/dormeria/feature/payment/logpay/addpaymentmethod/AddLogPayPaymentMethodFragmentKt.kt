/*
 * Builds the add-method fragment for a card or for SEPA debit, carrying an optional URL in its
 * type; url defaults to null.
 */
@file:JvmName("AddLogPayPaymentMethodFragmentKt")

package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.ui.screens.IokiFragment

fun createAddLogPayCreditCardFragment(url: String? = null): IokiFragment =
    AddLogPayPaymentMethodFragment().apply {
        type = AddLogPayPaymentMethodType.Card(url)
    }

fun createAddLogPaySepaFragment(url: String? = null): IokiFragment =
    AddLogPayPaymentMethodFragment().apply {
        type = AddLogPayPaymentMethodType.SepaDebit(url)
    }
