@file:JvmName("AddStripeSepaFragmentKt")

package com.dormeria.feature.payment.stripe.addsepa

import com.dormeria.ui.screens.IokiFragment

/**
 * Create an instance of [IokiFragment] for adding a Stripe SEPA payment method.
 */
fun createAddStripeSepaFragment(): IokiFragment {
  // Returns a new fragment on every call, exposed only as IokiFragment.
  return AddStripeSepaFragment()
}
