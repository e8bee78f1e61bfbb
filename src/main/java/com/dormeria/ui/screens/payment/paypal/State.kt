/*
 * Models the PayPal items screen's states: three stateless objects for the phases before items are
 * loaded or after loading failed, and loaded states that always carry the current item list.
 */
package com.dormeria.ui.screens.payment.paypal

internal sealed class State {
  internal sealed class LoadedItems : State() {
    abstract val items: List<PaypalItem>

    data class Idle(
      override val items: List<PaypalItem>,
    ) : LoadedItems()

    data class GettingAddScreen(
      override val items: List<PaypalItem>,
    ) : LoadedItems()

    data class Deleting(
      override val items: List<PaypalItem>,
      val oldItems: List<PaypalItem>,
    ) : LoadedItems()
  }

  object Initial : State()

  object LoadingItems : State()

  object LoadingItemsFailed : State()
}
