/*
 * Runs the marketing primer as a knot state machine that moves from Initial to SendingDecision to
 * Complete. grantMarketing, declineMarketing and retry events each feed a Change into the reducer.
 * Entering SendingDecision emits an action that calls setMarketingForUserAction and maps its
 * result to Done or Error. Error returns the state to Initial and pushes a retry prompt through
 * errorSignal, while reaching Complete closes the view.
 */
package com.dormeria.marketing.primer

import com.dormeria.lib.knot.enableLogging
import com.dormeria.marketing.action.SetMarketingForUserAction
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DefaultMarketingPrimerViewModel @Inject constructor(
    private val setMarketingForUserAction: SetMarketingForUserAction
) : MarketingPrimerViewModel() {

    /**
     * A PublishSubject keeps no history, so a retry prompt emitted with no subscriber is lost.
     */
    private val errorSignal = PublishSubject.create<Event.Retry>()

    private val knot = knot<State, Change, Action> {
        enableLogging("MarketingPrimer")

        state { initial = State.Initial }
        changes {
            reduce { change ->
                when (change) {
                    Change.Grant -> when (this) {
                        State.Initial -> State.SendingDecision + Action.Grant
                        // A second tap while a request is running is absorbed and starts no second
                        // request.
                        State.SendingDecision -> only
                        State.Complete -> unexpected(change)
                    }
                    Change.Decline -> when (this) {
                        State.Initial -> State.SendingDecision + Action.Decline
                        State.SendingDecision -> only
                        State.Complete -> unexpected(change)
                    }
                    Change.Done -> when (this) {
                        State.SendingDecision -> State.Complete.only
                        else -> unexpected(change)
                    }
                    is Change.Error -> when (this) {
                        // Going back to Initial allows a retry, and the original change is carried
                        // along so the retry repeats the same choice.
                        State.SendingDecision -> State.Initial + Action.ShowError(change.origin)
                        else -> unexpected(change)
                    }
                }
            }
        }
        actions {
            perform<Action.Grant> {
                // flatMapSingle runs the request for each action; any result other than Success
                // becomes an Error tagged with Grant.
                flatMapSingle {
                    setMarketingForUserAction(true).map {
                        if (it == SetMarketingForUserAction.Result.Success) Change.Done else Change.Error(Change.Grant)
                    }
                }
            }

            perform<Action.Decline> {
                flatMapSingle {
                    setMarketingForUserAction(false).map {
                        if (it == SetMarketingForUserAction.Result.Success) Change.Done else Change.Error(Change.Decline)
                    }
                }
            }

            // The handler only publishes the retry prompt for the view and produces no Change.
            watch<Action.ShowError> {
                when (it.change) {
                    Change.Grant -> errorSignal.onNext(Event.Retry.Grant)
                    Change.Decline -> errorSignal.onNext(Event.Retry.Decline)
                    else -> Unit
                }
            }
        }
    }.also { disposables += it }

    override val actionCloseView: Observable<Unit> = knot.state.ofType<State.Complete>().map { Unit }
    /**
     * Views are disabled while a decision is being sent, so moving from Initial to SendingDecision
     * to Initial emits true, false, true.
     */
    override val viewsEnabled = knot.state
        .map { it != State.SendingDecision }
        .distinctUntilChanged()
    override val actionShowError: Observable<Event.Retry> = errorSignal

    override fun grantMarketing() {
        knot.change.accept(Change.Grant)
    }

    override fun declineMarketing() {
        knot.change.accept(Change.Decline)
    }

    /**
     * A retry sends the same Change again, which the reducer accepts because Error already put the
     * state back at Initial.
     */
    override fun onEvent(event: Event) {
        when (event) {
            Event.Retry.Grant -> knot.change.accept(Change.Grant)
            Event.Retry.Decline -> knot.change.accept(Change.Decline)
        }
    }
}
