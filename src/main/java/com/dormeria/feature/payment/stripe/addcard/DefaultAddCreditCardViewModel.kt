/*
 * Adapts a knot to the credit-card screen. Save clicks and Stripe results enter the knot as
 * changes, and every UI stream is derived from the knot's state. The error subject and the Stripe
 * initialisation queue are passed to createKnot, so the knot and the screen share them.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.stripe.StripeInitAction
import com.dormeria.textref.TextRef
import com.stripe.android.model.CardParams
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultAddCreditCardViewModel @Inject constructor(
  actions: AddCreditCardActions,
  stripeInitAction: StripeInitAction
) : AddCreditCardViewModel() {

  override val error = PublishSubject.create<TextRef>()

  private val stripeInitialisation = EventQueue.create<Unit>()

  private val knot = createKnot(
      actions = actions,
      stripeInitAction = stripeInitAction,
      error = error,
      stripeInitialisation = stripeInitialisation
  )
      .also { disposables += it }

  /**
   * Only State.Creating.Success carries a confirm block, so Creating itself and every other state
   * emit nothing here.
   */
  override val stripeConfirmSetup = knot
      .state
      .ofType<State.Creating.Success>()
      .map { it.confirmSetup }

  override val inputsEnabled = knot
      .state
      .map { it is State.Ready }
      .distinctUntilChanged()

  override val processFinished = knot
      .state
      .ofType<State.Complete>()
      .map { /* Unit */ }

  /**
   * This is the exact inverse of inputsEnabled, so loading shows exactly while inputs are
   * disabled.
   */
  override val loadingVisible = knot
      .state
      .map { it !is State.Ready }
      .distinctUntilChanged()

  /**
   * Only the first queued event is delivered. If the queue completes before any event,
   * firstOrError signals NoSuchElementException.
   */
  override val stripeInit = stripeInitialisation.events.map { it }.firstOrError()

  override fun onSaveClicked(cardParams: CardParams) {
    knot.change.accept(Change.Create(cardParams))
  }

  override fun onStripeResult(requestCode: Int, data: Intent?) {
    knot.change.accept(Change.Save(requestCode, data))
  }
}
