/*
 * Drives the privacy screen's payment-receipt switch through a knot. A user toggle either does
 * nothing, shows a dialog asking for an e-mail address, or marks the switch as pending and emits
 * Action.SetReceipt. The action handler calls setUserReceiptAction and turns its result into a
 * Success or Failure change. Each result is applied only if it carries the same action still
 * stored as the receipt's pending operation. Success adopts the returned version and switch value,
 * while Failure clears the pending operation and may signal an error.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.R
import com.dormeria.feature.user.privacy.actions.SetUserReceiptAction
import com.dormeria.feature.user.privacy.actions.common.ActionResult
import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Event
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.feature.user.privacy.model.Switch
import com.dormeria.feature.user.privacy.model.types.DialogData
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import javax.inject.Inject

internal class ReceiptDelegate @Inject constructor(
    private val setUserReceiptAction: SetUserReceiptAction,
) : PrimeRegistrar<State> {
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce<Change.Checked> { change ->
                    val state = this
                    when {
                        // Outside the Ready state the toggle leaves state unchanged and emits no
                        // action.
                        state !is State.Ready -> Effect.WithAction<State, Action>(state, null)
                        state.receipt == null -> state.only
                        // A toggle matching receipt.enablingOrEnabled is dropped, so repeated taps
                        // don't send duplicate requests.
                        state.receipt.enablingOrEnabled == change.on -> state.only
                        // Receipts can't be enabled without an e-mail address, so ask the user to add one
                        state.userEmail == null -> state.copy(
                            receipt = state.receipt.copy(false)
                        ) + Signal.ShowDialog(emailRequiredDialog()).asAction()
                        else -> {
                            // Built once and used twice: it is dispatched to the actions block and
                            // stored in the pending operation, so later results can be matched to
                            // it.
                            val action = Action.SetReceipt(
                                version = state.userVersion,
                                email = state.userEmail,
                                on = change.on
                            )

                            val newState = state.copy(
                                receipt = state.receipt.copy(
                                    operation = Switch.Operation(
                                        enabling = change.on,
                                        action = action,
                                    )
                                )
                            )

                            // Emits the action together with the pending state; the perform block
                            // below picks it up.
                            newState + action
                        }
                    }
                }

                reduce<Change.Checked.Success> { change ->
                    val state = this
                    when {
                        state !is State.Ready -> Effect.WithAction<State, Action>(state, null)
                        state.receipt == null -> state.only
                        // Results are matched with equals against the pending action. A result is
                        // ignored if its action differs, such as one for an earlier toggle, or if
                        // no operation is pending.
                        change.action != state.receipt.operation?.action -> state.only
                        else -> {
                            // Takes the version and switch value from the call's result, not from
                            // the request.
                            val newState = state.copy(
                                userVersion = change.version,
                                receipt = state.receipt.copy(change.on, null)
                            )
                            newState.only
                        }
                    }
                }

                reduce<Change.Checked.Failure> { change ->
                    val state = this
                    when {
                        state !is State.Ready -> Effect.WithAction<State, Action>(state, null)
                        state.receipt == null -> state.only
                        change.action != state.receipt.operation?.action -> state.only
                        else -> {
                            // With a null message the signal is null, and newState + null emits no
                            // action.
                            val signal = change.message?.let { message -> Signal.ShowError(message).asAction() }
                            val newState = state.copy(
                                receipt = state.receipt.copy(
                                    operation = null
                                )
                            )
                            newState + signal
                        }
                    }
                }
            }

            actions {
                perform<Action.SetReceipt> {
                    // switchMapSingle disposes any in-flight call when a new SetReceipt arrives,
                    // so only the latest request produces a change.
                    switchMapSingle { action ->
                        setUserReceiptAction(action.version, action.email, action.on)
                            .map { result ->
                                when (result) {
                                    is ActionResult.Success -> Change.Checked.Success(
                                        version = result.value.version,
                                        on = result.value.on,
                                        action = action,
                                    )
                                    is ActionResult.Failure -> Change.Checked.Failure(
                                        message = TextRef.stringRes(R.string.common_error_generic),
                                        action = action
                                    )
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Success and Failure are nested in Checked but extend Change directly, so
     * reduce<Change.Checked> does not also match them.
     */
    @Suppress("unused")
    sealed class Change {
        data class Checked(
            val on: Boolean
        ) : Change() {
            data class Success(
                val version: Int,
                val on: Boolean,
                val action: Action.SetReceipt
            ) : Change()

            data class Failure(
                val message: TextRef?,
                val action: Action.SetReceipt
            ) : Change()
        }
    }
}

/**
 * Builds the e-mail-required dialog: the positive button sends Event.GotoAccount and the cancel
 * button carries no event.
 */
private fun emailRequiredDialog() = DialogData(
    title = TextRef.stringRes(R.string.privacy_payment_receipts),
    message = TextRef.stringRes(R.string.privacy_email_required_for_receipts),
    positiveButton = DialogData.Button(
        title = TextRef.stringRes(R.string.privacy_goto_account),
        event = Event.GotoAccount
    ),
    negativeButton = DialogData.Button(
        title = TextRef.stringRes(R.string.common_cancel),
    ),
)
