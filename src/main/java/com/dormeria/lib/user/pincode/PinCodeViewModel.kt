/*
 * Defines the contract for the pin entry screen's view model and builds the Knot state machine
 * behind it. Typed pin text arrives as Change.PinText, and once the pin reaches PIN_LENGTH the
 * reducer emits an Authenticate action. That action's result returns as a Change that clears the
 * busy flag and may emit signals. Signals are wrapped in DispatchSignal actions and passed to the
 * supplied consumer, so one-off events such as errors, pin clearing and navigation leave the state
 * machine there instead of living in State. Support requests follow the same path through
 * GetSupportEmailAddressAction.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.user.pincode.actions.AuthenticateAction
import com.dormeria.lib.user.pincode.actions.GetSupportEmailAddressAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer

abstract class PinCodeViewModel : AutoDisposingViewModel() {
    abstract val actionClearPinCode: Observable<Unit>
    abstract val actionAuthComplete: Observable<Unit>
    abstract val actionErrorMessage: Observable<TextRef>
    abstract val actionSendForHelp: Observable<String>

    abstract val controlsEnabled: Observable<Boolean>
    abstract val progressVisible: Observable<Boolean>
    abstract val progressText: Observable<TextRef>
    abstract val supportVisible: Observable<Boolean>

    abstract fun setPinCode(pinCode: String)
    abstract fun onHelpClicked()
}

private const val TAG = "PinCode"

internal const val PIN_LENGTH = 6
internal const val ENABLE_SUPPORT_EMAIL_DELAY_SECONDS = 25L

/**
 * Lets the reducer emit a signal as an ordinary action, which the watch at the end of createKnot
 * then delivers.
 */
private fun Signal.toAction(): Action.DispatchSignal = Action.DispatchSignal(this)

internal fun createKnot(
    phoneNumber: String,
    authenticateAction: AuthenticateAction,
    getSupportEmailAddressAction: GetSupportEmailAddressAction,
    signals: Consumer<Signal>
): Knot<State, Change> = knot {
    enableLogging(TAG)

    state {
        initial = State(
            phoneNumber = phoneNumber,
            pin = "",
            isAuthenticating = false,
            supportEnabled = false,
            isRequestingSupport = false
        )
    }

    changes {
        reduce { change ->
            when (change) {
                is Change.PinText -> {
                    // The pin is stored on every edit, but only an exact length match
                    // authenticates. With PIN_LENGTH 6, the text "12345" only updates state, while
                    // "123456" also starts authentication.
                    val nextState = copy(pin = change.text)
                    // A complete pin triggers authentication right away
                    if (change.text.length == PIN_LENGTH) {
                        // isAuthenticating stays true until one of the Authenticate changes below resets
                        // it.
                        nextState.copy(isAuthenticating = true) +
                            Action.Authenticate(change.text, this.phoneNumber)
                    } else {
                        nextState.only
                    }
                }

                // isRequestingSupport stays true until one of the Change.Support results clears
                // it.
                Change.RequestSupport -> copy(isRequestingSupport = true) +
                    Action.RequestSupport

                Change.EnableSupport -> copy(supportEnabled = true).only

                Change.Authenticate.Success.AllClear -> copy(isAuthenticating = false) +
                    Signal.Navigate.Completed.toAction()

                // Both success kinds end in the same Completed navigation, so the difference
                // between them exists only at the Change level.
                Change.Authenticate.Success.NotRegistered -> copy(isAuthenticating = false) +
                    Signal.Navigate.Completed.toAction()

                is Change.Authenticate.Failure -> copy(isAuthenticating = false) +
                    Signal.Error(change.error).toAction() +
                    Signal.ClearPinCode.toAction()

                // Connectivity and phone-number-taken failures show an error but, unlike Failure,
                // emit no ClearPinCode signal.
                Change.Authenticate.ConnectivityFailure -> copy(isAuthenticating = false).only +
                    Signal.Error(TextRef.stringRes(R.string.common_no_connection)).toAction()

                Change.Authenticate.PhoneNumberTaken -> copy(isAuthenticating = false).only +
                    Signal.Error(TextRef.stringRes(R.string.phone_number_taken)).toAction()

                is Change.Support.Success -> copy(isRequestingSupport = false) +
                    Signal.Navigate.EmailHelp(change.email).toAction()

                is Change.Support.Failure -> copy(isRequestingSupport = false) +
                    Signal.Error(change.error).toAction()

                Change.Support.ConnectivityFailure -> copy(isRequestingSupport = false).only +
                    Signal.Error(TextRef.stringRes(R.string.common_no_connection)).toAction()
            }
        }
    }

    actions {
        perform<Action.Authenticate> {
            // flatMapSingle subscribes to each request as it arrives without cancelling earlier
            // ones, so results are reduced in the order they complete. An UnknownError without a
            // message falls back to the generic error text.
            flatMapSingle { action ->
                authenticateAction.invoke(action.phone, action.pin)
                    .map { result ->
                        when (result) {
                            is AuthenticateAction.AuthenticateResult.Success.NotRegistered ->
                                Change.Authenticate.Success.NotRegistered

                            is AuthenticateAction.AuthenticateResult.Success.AllClear ->
                                Change.Authenticate.Success.AllClear

                            is AuthenticateAction.AuthenticateResult.UnknownError ->
                                Change.Authenticate.Failure(
                                    result.message
                                        ?: TextRef.stringRes(R.string.common_error_generic)
                                )

                            AuthenticateAction.AuthenticateResult.ConnectivityError ->
                                Change.Authenticate.ConnectivityFailure

                            AuthenticateAction.AuthenticateResult.PhoneNumberTaken ->
                                Change.Authenticate.PhoneNumberTaken
                        }
                    }
            }
        }
        perform<Action.RequestSupport> {
            flatMapSingle {
                // Any Failure result is reported with the generic error text, whatever it holds.
                getSupportEmailAddressAction.invoke()
                    .map { result ->
                        when (result) {
                            is GetSupportEmailAddressAction.SupportResult.Success ->
                                Change.Support.Success(result.email)

                            is GetSupportEmailAddressAction.SupportResult.Failure ->
                                Change.Support.Failure(TextRef.stringRes(R.string.common_error_generic))

                            is GetSupportEmailAddressAction.SupportResult.ConnectivityError ->
                                Change.Support.ConnectivityFailure
                        }
                    }
            }
        }
        // Passes each DispatchSignal to the consumer without producing a Change, so signals never
        // alter State.
        watch<Action.DispatchSignal> { signals.accept(it.signal) }
    }
}
