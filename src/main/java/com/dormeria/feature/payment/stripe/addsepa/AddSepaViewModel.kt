/*
 * Declares the SEPA screen's view model contract and builds the Knot state machine behind it. The
 * knot starts in Loading, turns each load result into Ready or Failed, and while Ready copies
 * field edits into the state. Saving moves the Ready operation through Idle, Preparing,
 * Confirming, Saving and Saved, and each step emits an action whose result re-enters reduce as a
 * change. Confirmation and error display leave the knot as Signals on the supplied consumer, and
 * any error in Ready drops back to Idle while keeping the entered data.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import com.dormeria.feature.payment.stripe.R
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.KnotBuilder
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer

internal abstract class AddSepaViewModel : AutoDisposingViewModel() {
  /**
   * Emits blocks that the screen must run with a Fragment receiver, because SEPA confirmation
   * needs one.
   */
  abstract val actionBorrowFragment: Observable<suspend Fragment.() -> Unit>

  abstract fun onNameChanged(name: String)
  abstract fun onEmailChanged(email: String)
  abstract fun onIbanChanged(iban: String)
  abstract fun onSaveClicked()
  abstract fun onSepaConfirmed(requestCode: Int, data: Intent?)

  abstract val actionComplete: Observable<Unit>
  abstract val actionShowError: Observable<TextRef>
  abstract val saveButtonEnabled: Observable<Boolean>
  abstract val inputsEnabled: Observable<Boolean>
  abstract val loadingVisible: Observable<Boolean>
  abstract val name: Single<String>
  abstract val email: Single<String>
  abstract val iban: Single<String>
  abstract val mandateText: Single<TextRef>
}

private const val TAG = "AddSepa"

/**
 * Effects that need the UI are pushed into signal rather than exposed as streams. The returned
 * knot accepts changes and publishes State.
 */
internal fun createKnot(actions: AddSepaActions, signal: Consumer<Signal>): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        initial = State.Loading
    }

    events {
        // Every emission of load() passes through reduce. A Failure while Loading therefore gives
        // Failed, and a later Success still reaches Ready from Failed.
        source {
            actions.load().map { result ->
                when (result) {
                    is LoadingResult.Success -> Change.Loaded(result)
                    LoadingResult.Failure -> Change.Error(TextRef.stringRes(R.string.common_error_generic))
                }
            }
        }
    }

    changes {
        reduce { change ->
            when (change) {
                is Change.Loaded -> when (this) {
                    is State.Ready -> unexpected(change)
                    // A Loaded from Loading or Failed builds a fresh Ready from the loaded name,
                    // email and company. A Loaded while already Ready is treated as unexpected.
                    State.Loading, State.Failed -> State.Ready(
                        name = change.result.name,
                        email = change.result.email,
                        company = change.result.company
                    ).only
                }

                is Change.Name -> requireReady(this, change) { currentData ->
                    currentData.copy(name = change.name).only
                }

                is Change.Email -> requireReady(this, change) { currentData ->
                    currentData.copy(email = change.email).only
                }

                is Change.Iban -> requireReady(this, change) { currentData ->
                    currentData.copy(iban = change.iban).only
                }

                // A PrepareSepa outside Ready and Idle is ignored rather than rejected, and the
                // inputs are trimmed before they are sent.
                Change.PrepareSepa -> wheneverReady(this) { currentData ->
                    currentData.copy(operation = Operation.Preparing) + Action.PrepareSepa(
                        name = currentData.name.trim(),
                        email = currentData.email.trim(),
                        iban = currentData.iban.trim()
                    )
                }

                is Change.PrepareSepa.Success -> requireReady(this, change, operation = Operation.Preparing) { currentData ->
                    currentData.copy(operation = Operation.Confirming) + Action.ConfirmSepa(change.result.params)
                }

                is Change.SaveSepa -> requireReady(this, change, operation = Operation.Confirming) { currentData ->
                    currentData.copy(operation = Operation.Saving) +
                        Action.SaveSepa(requestCode = change.requestCode, data = change.data)
                }

                // Saved ends the chain, and like Idle it is not counted by isProcessing.
                Change.SaveSepa.Success -> requireReady(this, change, operation = Operation.Saving) { currentData ->
                    currentData.copy(operation = Operation.Saved).only
                }

                is Change.Error -> {
                    // The entered data survives and only the operation resets to Idle. ShowError
                    // is added only when the message is non-null.
                    when (this) {
                        is State.Ready -> this.copy(operation = Operation.Idle) +
                            change.message?.let { Action.ShowError(it) }
                        // Before data is loaded, an error leaves the form in Failed and no message
                        // is shown.
                        State.Loading, State.Failed -> State.Failed.only
                    }
                }
            }
        }
    }

    actions {
        perform<Action.PrepareSepa> {
            // switchMapSingle drops a still-running preparation when a newer PrepareSepa arrives,
            // so only the latest result reaches reduce.
            switchMapSingle {
                actions.prepareSepa(it.name, it.email, it.iban).map { result ->
                    when (result) {
                        is SepaPrepareResult.Success -> Change.PrepareSepa.Success(result)
                        // A null message returns the form to Idle silently, so an interrupted
                        // preparation shows no error.
                        SepaPrepareResult.Error.Interrupted -> Change.Error(null)
                        SepaPrepareResult.Error.Generic -> Change.Error(TextRef.stringRes(R.string.common_error_generic))
                    }
                }
            }
        }

        perform<Action.SaveSepa> {
            switchMapSingle {
                actions.saveSepa(it.requestCode, it.data).map { result ->
                    when (result) {
                        SepaSaveResult.Success -> Change.SaveSepa.Success
                        // Field-specific failures get their own message. Every error change resets
                        // the operation to Idle, so the user can edit and save again.
                        SepaSaveResult.Error.Name -> Change.Error(TextRef.stringRes(R.string.add_sepa_error_name))
                        SepaSaveResult.Error.Email -> Change.Error(TextRef.stringRes(R.string.add_sepa_error_email))
                        SepaSaveResult.Error.Iban -> Change.Error(TextRef.stringRes(R.string.add_sepa_error_iban))
                        SepaSaveResult.Error.Generic -> Change.Error(TextRef.stringRes(R.string.common_error_generic))
                    }
                }
            }
        }

        // watch emits no change, so the reducer stays in Confirming until a SaveSepa change
        // arrives, which requires that operation. The BorrowFragment block runs confirmSepa with
        // the borrowed Fragment as this.
        watch<Action.ConfirmSepa> {
            signal.accept(Signal.BorrowFragment { actions.confirmSepa(this, it.params) })
        }

        watch<Action.ShowError> { signal.accept(Signal.ShowError(it.message)) }
    }
}

/**
 * Applies [onReady] when the state is [State.Ready] in the given [operation] (any operation when it
 * is null), otherwise reports the change as unexpected.
 */
private fun KnotBuilder.ChangesBuilder<State, Change, Action>.requireReady(
    currentState: State,
    change: Change,
    operation: Operation? = null,
    onReady: (currentData: State.Ready) -> Effect<State, Action>
): Effect<State, Action> {
    // The state type must match and, when an operation is given, so must the operation; for
    // example, SaveSepa.Success while still Confirming fails here. The check also smart-casts
    // currentState to State.Ready for the next line.
    require(currentState is State.Ready && (operation == null || currentState.operation == operation)) { currentState.unexpected(change) }
    return onReady(currentState)
}

/**
 * Applies [onReady] when the state is [State.Ready] in [currentOperation], otherwise keeps the
 * current state.
 */
private fun KnotBuilder.ChangesBuilder<State, Change, Action>.wheneverReady(
    currentState: State,
    currentOperation: Operation = Operation.Idle,
    onReady: (currentData: State.Ready) -> Effect<State, Action>
): Effect<State, Action> =
    if (currentState is State.Ready && currentState.operation == currentOperation)
        /**
         * With the Idle default, a second save tap while Preparing returns the state unchanged
         * instead of starting another preparation.
         */
        onReady(currentState)
    else
        currentState.only

/**
 * True for the in-flight steps such as Preparing, Confirming and Saving.
 */
internal fun Operation.isProcessing(): Boolean =
    this != Operation.Idle && this != Operation.Saved
