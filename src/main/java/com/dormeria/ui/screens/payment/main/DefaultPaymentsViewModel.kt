/*
 * Drives the payments screen through a Knot state machine: a Change.Load sent at startup, on
 * reload or on a Retry click sets the state to loading and triggers the menu-item request, whose
 * result is reduced into Ready or Failed. The state stream feeds the item list and the
 * progress-bar visibility. One-off signals, from failures or item clicks, share one subject and
 * are split by type into error and navigation streams. The subject does not replay, so a signal
 * sent before a subscriber attaches is lost.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.ui.clickable.ClickEvent
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

internal class DefaultPaymentsViewModel @Inject constructor(
    private val actions: GetPaymentMenuItemsAction,
    private val formatMoneyAction: FormatMoneyAction
) : PaymentsViewModel() {

    private val signal: Subject<Signal> = PublishSubject.create()

    private val knot: Knot<State, Change> = knot<State, Change, Action> {
        enableLogging("Payments")

        state {
            initial = State.Loading
        }

        changes {
            // When items are already shown, a reload keeps them and sets loading; a Load that
            // arrives while loading is true leaves the state as it is and starts no request.
            reduce { change ->
                when (change) {
                    is Change.Load -> when (this) {
                        State.Loading -> this + Action.Load
                        // Leaving Failed for Loading shows the spinner again during the retry.
                        State.Failed -> State.Loading + Action.Load
                        is State.Ready -> copy(loading = true) + Action.Load.takeIf { !loading }
                    }
                    is Change.Load.Success -> State.Ready(items = change.items).only
                    is Change.Load.Failure -> State.Failed + change
                        .error
                        ?.let { error -> Action.SendSignal(Signal.ShowError(error)) }
                }
            }
        }

        actions {
            // Reducer signals reach the view only through this subject, the same one that item
            // clicks write to.
            watch<Action.SendSignal> { action ->
                signal.onNext(action.signal)
            }

            perform<Action.Load> {
                // switchMapSingle drops a request still in flight when a newer Action.Load
                // arrives, so only the latest result becomes a Change.
                switchMapSingle {
                    actions
                        .invoke()
                        .map { result ->
                            when (result) {
                                is GetPaymentMenuItemsAction.Result.Success -> Change.Load.Success(result.toItems(formatMoneyAction))
                                is GetPaymentMenuItemsAction.Result.Failure -> Change.Load.Failure(result.toError())
                            }
                        }
                }
            }
        }

        events {
            // Starts the first load as soon as the knot starts, so no call is needed on startup.
            source { Observable.just(Change.Load) }
        }
    }

    /**
     * Only Ready carries items; Loading and Failed emit an empty PaymentItems, and
     * distinctUntilChanged skips repeats such as when Ready only toggles loading.
     */
    override val items = knot.state
        .map {
            when (it) {
                is State.Ready -> it.items
                else -> PaymentItems()
            }
        }.distinctUntilChanged()

    override val progressBarVisible = knot.state
        .map {
            when (it) {
                is State.Loading -> true
                is State.Ready -> it.loading
                is State.Failed -> false
            }
        }
        .distinctUntilChanged()

    override val error = signal
        .ofType<Signal.ShowError>()
        .map { it.error }

    override val actionGoToCards = signal
        .ofType<Signal.GoToCards>()
        .map { Unit }

    override val actionGoToSepa = signal
        .ofType<Signal.GoToSepa>()
        .map { Unit }

    override val actionGoToPasses = signal
        .ofType<Signal.GoToPasses>()
        .map { Unit }

    override val actionGoToPaypal = signal
        .ofType<Signal.GoToPaypal>()
        .map { Unit }

    override val actionGoToLogPayAccount = signal
        .ofType<Signal.GoToLogPayAccount>()
        .map { Unit }

    override val actionShowPurchaseOptions = signal
        .ofType<Signal.ShowPurchaseOptions>()
        .map { it.options }

    override val actionBuyServiceCredits = signal
        .ofType<Signal.BuyServiceCredits>()
        .map { Unit }

    override val actionEnterCode = signal
        .ofType<Signal.EnterCode>()
        .map { Unit }

    override fun onItemClicked(clickEvent: ClickEvent) {
        // Any ClickEvent that is not an Event throws, so click sources bound here must produce
        // Event.
        when (val event = clickEvent as? Event ?: throw IllegalStateException("Unsupported event type: $clickEvent")) {
            is Event.SendSignal -> signal.onNext(event.signal)
            Event.Retry -> knot.change.accept(Change.Load)
        }
    }

    override fun reload() {
        knot.change.accept(Change.Load)
    }
}
