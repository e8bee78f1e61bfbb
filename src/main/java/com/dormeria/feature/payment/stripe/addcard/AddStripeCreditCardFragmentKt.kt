/*
 * Exposes the add-card screen as a plain IokiFragment factory.
 */
package com.dormeria.feature.payment.stripe.addcard

import com.dormeria.ui.screens.IokiFragment

fun createAddStripeCreditCardFragment(): IokiFragment = AddStripeCreditCardFragment()
