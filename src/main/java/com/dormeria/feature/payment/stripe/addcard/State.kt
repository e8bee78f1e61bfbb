/*
 * These are the credit-card flow's screen states. Success is nested in Creating but extends State
 * directly, so an is-Creating check does not match it.
 */
package com.dormeria.feature.payment.stripe.addcard

import androidx.fragment.app.Fragment

internal sealed class State {
  object Initialising : State()
  object Ready : State()
  object Creating : State() {
    data class Success(
      val confirmSetup: suspend Fragment.() -> Unit
    ) : State()
  }

  object Saving : State()
  object Complete : State()
}
