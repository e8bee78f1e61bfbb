/*
 * Defines the add-card screen's view model and the Knot state machine behind it. The knot starts
 * in Initialising, and a suspending event source emits Ready once Stripe has started. The
 * StripeInitialised action then notifies the stripeInitialisation consumer. Create changes call
 * createCreditCard, and a success stores the confirm-setup step in state. Save changes call
 * saveCreditCard and end in Complete or Failure. Every failure returns the state to Ready and
 * sends any error text to the error subject.
 */
package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.lib.event.Consumable
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.stripe.android.model.CardParams
import io.reactivex.Observable
import io.reactivex.Single
import com.dormeria.feature.payment.stripe.R
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.suspendSource
import com.dormeria.lib.stripe.StripeInitAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

abstract class AddCreditCardViewModel : AutoDisposingViewModel() {
    abstract val stripeInit: Single<Consumable<Unit>>

    abstract val loadingVisible: Observable<Boolean>
    abstract val inputsEnabled: Observable<Boolean>
    abstract val processFinished: Observable<Unit>
    abstract val error: Observable<TextRef>

    /**
     * Each item is a suspending function that needs a Fragment to run, so the UI, not the view
     * model, runs it.
     */
    abstract val stripeConfirmSetup: Observable<suspend (fragment: Fragment) -> Unit>

    abstract fun onSaveClicked(cardParams: CardParams)
    abstract fun onStripeResult(requestCode: Int, data: Intent?)
}

private const val TAG = "AddCreditCard"

internal fun createKnot(
    actions: AddCreditCardActions,
    stripeInitAction: StripeInitAction,
    error: PublishSubject<TextRef>,
    stripeInitialisation: Consumer<Unit>
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)
    state {
        initial = State.Initialising
    }
    changes {
        reduce { change ->
            when (change) {
                // Ready both sets the state and emits StripeInitialised, so the consumer hears
                // about initialisation exactly when Ready is reduced.
                Change.Ready -> State.Ready + Action.StripeInitialised
                is Change.Create -> State.Creating + Action.Create(change.cardParams)
                is Change.Create.Success -> State.Creating.Success(change.confirmSetup).only
                is Change.Save -> State.Saving + Action.Save(change.requestCode, change.data)
                is Change.Failure -> State.Ready + change.error?.let { Action.Failure(it) }
                Change.Complete -> State.Complete.only
            }
        }
    }
    actions {
        perform<Action.Create> {
            // flatMapSingle merges results, so a second save click while one creation is running
            // starts another request instead of cancelling the first.
            flatMapSingle { action ->
                actions.createCreditCard(action.cardParams)
                    .map<Change> {
                        when (it) {
                            is CreditCardCreationResult.Success -> Change.Create.Success(it.confirmSetup)
                            is CreditCardCreationResult.Error -> Change.Failure(it.error)
                        }
                    }
                    .onErrorReturnItem(Change.Failure())
            }
        }
        perform<Action.Save> {
            flatMapSingle { action ->
                actions.saveCreditCard(action.requestCode, action.data)
                    .map<Change> {
                        when (it) {
                            CreditCardSaveResult.Success -> Change.Complete
                            // Confirmation failures get a fixed string, while Error results carry
                            // their own text.
                            CreditCardSaveResult.StripeConfirmationFailure -> Change.Failure(
                                TextRef.stringRes(R.string.add_credit_card_confirmation_failure)
                            )
                            is CreditCardSaveResult.Error -> Change.Failure(it.error)
                        }
                    }
                    .onErrorReturnItem(Change.Failure())
            }
        }
        // Watch blocks only cause side effects and never produce changes.
        watch<Action.StripeInitialised> {
            stripeInitialisation.accept(Unit)
        }
        watch<Action.Failure> {
            error.onNext(it.error)
        }
    }
    events {
        // Emits Ready once Stripe has been initialised
        suspendSource {
            stripeInitAction.invoke()
            Change.Ready
        }
    }
}
