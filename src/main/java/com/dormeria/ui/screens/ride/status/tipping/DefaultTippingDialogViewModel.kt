/*
 * Adapts a Knot state machine to the tipping dialog's view. Each UI callback becomes a Change
 * accepted by the knot. Most outputs read only State.Ready, so they emit nothing until the knot
 * reaches that state. One-off events (open the payment chooser, finished, error) come from the
 * signaler subject rather than from state.
 */
package com.dormeria.ui.screens.ride.status.tipping

import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.actions.PurchaseTipAction
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.tipping.actions.LoadInitialTippingDataAction
import com.dormeria.ui.utils.CallableTextItem
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.Knot
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DefaultTippingDialogViewModel @Inject constructor(
  private val formatMoneyAction: FormatMoneyAction,
  private val formatPaymentMethodAction: FormatPaymentMethodAction,
  loadInitialTippingDataAction: LoadInitialTippingDataAction,
  purchaseTipAction: PurchaseTipAction
) : TippingDialogViewModel() {

  /**
   * Passed into createKnot so the knot can emit one-shot signals. A PublishSubject does not
   * replay, so a subscriber only receives signals sent after it subscribes.
   */
  private val signaler = PublishSubject.create<Signal>()

  internal val knot: Knot<State, Change> = createKnot(
    signaler = signaler,
    loadInitialTippingDataAction = loadInitialTippingDataAction,
    purchaseTipAction = purchaseTipAction
  )

  override fun onStart(rideId: String) {
    knot.change.accept(Change.OnStart(rideId = rideId))
  }

  override val tipButtonText = knot
    .state
    .ofType<State.Ready>()
    .map {
      val selectedTipAmount = it.selectedTipAmount()
      // Builds the label from the amount currently picked by either a preset button or the custom
      // input, as selectedTipAmount() decides.
      TextRef.stringRes(
        id = R.string.tipping_dialog_tip_button,
        formatMoneyAction(selectedTipAmount)
      )
    }
    .distinctUntilChanged()

  override val firstButtonValue = knot
    .state
    .ofType<State.Ready>()
    .map { formatMoneyAction(it.firstButtonValue) }
    .distinctUntilChanged()

  override val secondButtonValue = knot
    .state
    .ofType<State.Ready>()
    .map { formatMoneyAction(it.secondButtonValue) }
    .distinctUntilChanged()

  override val thirdButtonValue = knot
    .state
    .ofType<State.Ready>()
    .map { formatMoneyAction(it.thirdButtonValue) }
    .distinctUntilChanged()

  override val customTipValue = knot
    .state
    .ofType<State.Ready>()
    .mapNotNull { state ->
      if (!state.customInputClear) {
        formatMoneyAction(state.customTipAmount)
      } else null
    }

  override val customInputClear = knot
    .state
    .ofType<State.Ready>()
    .map { it.customInputClear }

  override val customMinValue = knot
    .state
    .ofType<State.Ready>()
    .map { state ->
      TextRef.stringRes(R.string.tipping_dialog_custom_amount_helpertext, formatMoneyAction(state.customMinAmount))
    }
    .distinctUntilChanged()

  override val chosenPaymentMethod = knot
    .state
    .ofType<State.Ready>()
    .mapNotNull {
      // A Ready state with no payment method yet emits nothing instead of an empty label.
      val chosenPaymentMethod = it.chosenPaymentMethod ?: return@mapNotNull null
      formatPaymentMethodAction(chosenPaymentMethod)
    }
    .distinctUntilChanged()

  /**
   * Each chooser entry's callback sends the pick back into the knot with the same Change that
   * onChosenPaymentMethodChanged uses.
   */
  override val showPaymentMethodChooser = signaler
    .ofType<Signal.ShowPaymentMethodChooser>()
    .map { signal ->
      signal.availablePaymentMethods.map { paymentMethod ->
        CallableTextItem(
          text = formatPaymentMethodAction(paymentMethod),
          callback = {
            knot.change.accept(Change.ChosenPaymentMethod(chosen = paymentMethod))
          }
        )
      }
    }

  override val fixedTipValue = knot
    .state
    .ofType<State.Ready>()
    .map {
      it.fixedTipValueButtonSelected
    }
    .distinctUntilChanged()

  override val tipButtonEnabled = knot.state
    .map { state ->
      return@map when (state) {
        is State.Ready -> {
          // A custom amount passes if its value equals or exceeds the minimum. For example, 3
          // against a minimum of 5 fails unless a preset button is selected.
          val isAboveMinimumAmount = state.customTipAmount.value >= state.customMinAmount.value
          val isFixedSelected = state.fixedTipValueButtonSelected != FixedTipValueButton.None
          val hasChosenValidAmount = isAboveMinimumAmount || isFixedSelected

          // A valid amount is not enough: a payment method must be set and no request may be
          // loading. Every state other than Ready gives false.
          return@map hasChosenValidAmount && state.chosenPaymentMethod != null && !state.isLoading
        }
        else -> false
      }
    }
    .distinctUntilChanged()

  /**
   * Completes with the first Done result only. A later Done signal is never delivered to the same
   * subscriber.
   */
  override val tippingDone = signaler
    .ofType<Signal.Done>()
    .map { signal -> signal.isSuccessful }
    .distinctUntilChanged()
    .firstOrError()

  override val isLoading = knot
    .state
    .ofType<State.Ready>()
    .map { it.isLoading }
    .distinctUntilChanged()

  /**
   * Not deduplicated, so every Ready state re-emits the visibility even when it is unchanged.
   */
  override val isCustomInputErrorVisible = knot
    .state
    .ofType<State.Ready>()
    .map { it.customInputErrorVisible }

  override val error = signaler
    .ofType<Signal.Error>()
    .map { signal -> signal.message }

  override fun onCustomTipValueChanged(input: String) {
    // Empty, non-numeric or Int-overflowing text becomes 0. For example, "12a" and "" both send
    // CustomTipValue(0).
    knot.change.accept(Change.CustomTipValue(input.toIntOrNull() ?: 0))
  }

  override fun onChosenPaymentMethodChanged(chosen: PaymentMethod) {
    knot.change.accept(Change.ChosenPaymentMethod(chosen))
  }

  override fun onFixedTipValueChosen(which: FixedTipValueButton) {
    knot.change.accept(Change.FixedTipValue(which))
  }

  override fun onSendTipButtonClicked(hostFragment: Fragment) {
    // The host fragment travels inside the Change, so the purchase step can use it.
    knot.change.accept(Change.SendTip(hostFragment = hostFragment))
  }

  override fun onPaymentMethodClicked() {
    knot.change.accept(Change.ShowPaymentMethodChooser)
  }

  override fun onCustomInputFocused() {
    knot.change.accept(Change.CustomInputFocus)
  }
}
