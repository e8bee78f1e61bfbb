/*
 * Runs the add-PayPal-payment-method screen as a Knot state machine. It fetches a client token,
 * starts the PayPal flow, checks for the flow's result on each refresh, and then registers the
 * returned nonce and secure element. The reducer maps each Change and the current State to a new
 * State, plus an optional Action. The actions block turns each Action into a domain call and feeds
 * the outcome back as a Change. Steps must arrive in order, and any out-of-order change goes to
 * unexpected. Errors fall back to Idle while keeping the token and data already gained, so a
 * Refresh resumes at the furthest step reached.
 */
package com.dormeria.lib.paypal

import com.dormeria.domain.payment.actions.AddPaypalPaymentMethodAction
import com.dormeria.domain.payment.actions.CompletePaypalFlowAction
import com.dormeria.domain.payment.actions.CreatePaypalClientTokenAction
import com.dormeria.domain.payment.actions.EditPaymentMethodsResult
import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

private const val STATE_KEY = "state"

internal fun createKnot(
    initialState: State,
    createPaypalClientTokenAction: CreatePaypalClientTokenAction,
    startPaypalFlowAction: StartPaypalFlowAction,
    completePaypalFlowAction: CompletePaypalFlowAction,
    addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction
): Knot<State, Change> = knot<State, Change, Action> {

    enableLogging(tag = "AddPaypal")

    state { initial = initialState }

    changes {
        reduce { change ->
            when (change) {
                is Change.ReceivedClientToken -> when {
                    // The host activity travels inside the change so that StartPaypalFlow can open
                    // the flow from it.
                    this != State.GettingClientToken -> unexpected(change)
                    else -> State.RunningPaypalFlow(change.clientToken) +
                        Action.StartPaypalFlow(change.hostActivity, change.clientToken)
                }

                is Change.CompletingPaypalFlow -> when {
                    // Carries the client token forward, so it survives into AddingPaypalMethod and
                    // into any Idle state after an error.
                    this !is State.RunningPaypalFlow -> unexpected(change)
                    else -> State.CompletingPaypalFlow(this.clientToken).only
                }

                is Change.CompletedPaypalFlow -> when {
                    // The data is stored in the state before AddPaypalMethod is dispatched. If
                    // adding fails, Idle keeps both the token and the data, and a Refresh retries
                    // only the add step.
                    this !is State.CompletingPaypalFlow -> unexpected(change)
                    else -> State.AddingPaypalMethod(this.clientToken, change.data) +
                        Action.AddPaypalMethod(change.data)
                }

                Change.AddedPaypalMethod -> when {
                    this !is State.AddingPaypalMethod -> unexpected(change)
                    else -> State.Success.only
                }

                // Any error returns to idle, keeping whatever progress the current state carries
                is Change.Error -> State.Idle(
                    errorMessage = change.message,
                    clientToken = this.clientToken,
                    addPaypalMethodData = this.addPaypalMethodData
                ).only

                is Change.Refresh -> when (this) {
                    is State.Idle -> {
                        // Copying into locals lets the null checks below smart-cast both values to
                        // non-null.
                        val clientToken = this.clientToken
                        val addPaypalMethodData = this.addPaypalMethodData
                        // Example: Idle(token "t", data null) becomes RunningPaypalFlow("t") and
                        // restarts the flow with "t". When both are null, it starts over from
                        // GettingClientToken.
                        when {
                            (clientToken != null && addPaypalMethodData != null) ->
                                State.AddingPaypalMethod(clientToken, addPaypalMethodData) +
                                    Action.AddPaypalMethod(addPaypalMethodData)
                            (clientToken != null) ->
                                State.RunningPaypalFlow(clientToken) +
                                    Action.StartPaypalFlow(change.hostActivity, clientToken)
                            else ->
                                State.GettingClientToken + Action.GetClientToken(change.hostActivity)
                        }
                    }

                    is State.RunningPaypalFlow ->
                        this + Action.TryCompletePaypalFlow(change.hostActivity, this.clientToken)

                    // RunningPaypalFlow is the only state besides Idle that reacts to Refresh, by
                    // asking whether a browser result is waiting. These busy or final states keep
                    // their state and emit nothing.
                    State.GettingClientToken,
                    is State.CompletingPaypalFlow,
                    State.Success,
                    is State.AddingPaypalMethod -> only
                }
            }
        }
    }

    actions {

        perform<Action.GetClientToken> {
            // switchMapSingle drops a pending token request when a newer GetClientToken arrives,
            // so only the latest result becomes a change.
            switchMapSingle { action ->
                createPaypalClientTokenAction().map { result ->
                    when (result) {
                        is CreatePaypalClientTokenAction.Result.Success ->
                            Change.ReceivedClientToken(action.hostActivity, result.clientToken)

                        // A connectivity failure shows the generic no-connection text, while other
                        // failures show the PayPal setup error.
                        CreatePaypalClientTokenAction.Result.ConnectivityError ->
                            Change.Error(TextRef.stringRes(R.string.common_no_connection))

                        is CreatePaypalClientTokenAction.Result.UnknownError ->
                            Change.Error(TextRef.stringRes(R.string.paypal_setup_error))
                    }
                }
            }
        }

        perform<Action.StartPaypalFlow> {
            // Asynchronous calls on the Unconfined dispatcher aren't moved to another thread when
            // the flow is bridged back to an Observable.
            asFlow()
                .mapNotNull { action ->
                    when (startPaypalFlowAction(action.hostActivity, action.clientToken)) {
                        // Started emits no change, so the state stays RunningPaypalFlow until a
                        // later Refresh checks for the result.
                        StartPaypalFlowAction.Result.Started -> null
                        StartPaypalFlowAction.Result.Error ->
                            Change.Error(TextRef.stringRes(R.string.paypal_setup_error))
                    }
                }
                .asObservable(Dispatchers.Unconfined)
        }

        perform<Action.TryCompletePaypalFlow> {
            // flatMapConcat collects one completion flow to its end before starting the next.
            // Results from back-to-back refreshes therefore reach the reducer in order, for
            // example Completing followed by Success.
            asFlow()
                .flatMapConcat { action ->
                    completePaypalFlowAction(action.hostActivity, action.clientToken)
                        .mapNotNull { result ->
                            when (result) {
                                // With no browser result yet, nothing changes, and the next
                                // Refresh asks again.
                                CompletePaypalFlowAction.Result.NoBrowserResult -> null
                                CompletePaypalFlowAction.Result.Completing -> Change.CompletingPaypalFlow
                                is CompletePaypalFlowAction.Result.Success ->
                                    Change.CompletedPaypalFlow(AddPaypalMethodData(result.secureElement, result.nonce))
                                // Cancelling moves to Idle with the token kept, so a Refresh
                                // restarts the flow without fetching a new token.
                                CompletePaypalFlowAction.Result.UserCancelled ->
                                    Change.Error(TextRef.stringRes(R.string.paypal_setup_cancelled))
                                CompletePaypalFlowAction.Result.Error ->
                                    Change.Error(TextRef.stringRes(R.string.paypal_setup_error))
                            }
                        }
                }
                .asObservable(Dispatchers.Unconfined)
        }

        perform<Action.AddPaypalMethod> {
            // A newer AddPaypalMethod replaces a pending one. The call takes the nonce first and
            // the secure element second.
            switchMapSingle { action ->
                addPaypalPaymentMethodAction(action.data.nonce, action.data.secureElement).map { result ->
                    when (result) {
                        // Leads the reducer to the final Success state, which ignores any further
                        // Refresh.
                        EditPaymentMethodsResult.Success -> Change.AddedPaypalMethod
                        EditPaymentMethodsResult.ConnectivityError ->
                            Change.Error(TextRef.stringRes(R.string.common_no_connection))
                        is EditPaymentMethodsResult.UnknownError ->
                            Change.Error(TextRef.stringRes(R.string.paypal_setup_error))
                    }
                }
            }
        }
    }
}
