/*
 * Declares what the phone number edit screen reads from and sends to its view model, and builds
 * the Knot state machine behind it. On start, createKnot loads the current number as an event
 * source. The reducer moves from Init to NotVerified, using the loaded number as the hint, and
 * then to Verifying when a Verify change arrives. Verifying ends in Verified on success, or goes
 * back to NotVerified on an error or an invalid number. Entering Verifying emits Action.Verify,
 * whose performer requests a verification code and maps the result back into a Change. SignalError
 * actions are pushed into the signaler subject supplied by the caller.
 */
package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import com.dormeria.feature.user.edit.phonenumber.actions.GetPhoneNumberAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.PublishSubject

/**
 * ViewModel to handle flow of changing phone number
 */
abstract class EditPhoneNumberViewModel : AutoDisposingViewModel() {

    /**
     * A Single, so it delivers one value, which the fragment writes into the input field.
     */
    abstract val phoneNumber: Single<String>

    abstract val phoneNumberHint: Single<String>

    abstract val actionShowError: Observable<TextRef>

    abstract val progressBarVisible: Observable<Boolean>

    abstract val numberInputEnabled: Observable<Boolean>

    abstract val updateButtonEnabled: Observable<Boolean>

    /**
     * Each emitted string is passed to PinCodeFragment.newInstance by the fragment.
     */
    abstract val actionNavigateToPinCode: Observable<String>

    /**
     * Called by the fragment with the whole field text after every text change.
     */
    abstract fun onPhoneNumberChanged(phoneNumber: String)

    abstract fun updateButtonClicked()

    /**
     * The fragment shows the invalid-number error on the input layout while this is true and
     * clears it on false.
     */
    abstract val isPhoneNumberInvalid: Observable<Boolean>
}

internal fun createKnot(
    requestPhoneVerificationCodeAction: RequestPhoneVerificationCodeAction,
    getPhoneNumberAction: GetPhoneNumberAction,
    signaler: PublishSubject<Signal>
): Knot<State, Change> {

    // Besides the new state, the reducer can return Action values; these are side effects that the
    // actions block handles.
    return knot<State, Change, Action> {
        enableLogging(TAG)

        state {
            // The machine stays in Init until the phone number load reports a result.
            initial = State.Init
            watchAll { state ->
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(TAG, "|  state: $state")
            }
        }

        events {
            source {
                // A successful result becomes Init carrying the number; a failure becomes
                // InitFailure.
                getPhoneNumberAction().map { phoneNumberResult ->
                    when (phoneNumberResult) {
                        is GetPhoneNumberAction.Result.Success ->
                            Change.Init(phoneNumber = phoneNumberResult.phoneNumber)
                        GetPhoneNumberAction.Result.Failure ->
                            Change.InitFailure
                    }
                }
            }
        }

        changes {
            reduce { change ->
                // the reducer runs with the current state as its receiver
                val state = this
                when (change) {
                    is Change.Init -> when (state) {
                        // The loaded number becomes the hint only; because only the hint is
                        // passed, phoneNumber takes its constructor default.
                        State.Init -> State.NotVerified(
                            phoneNumberHint = change.phoneNumber
                        ).only
                        is State.Verifying -> state.only
                        is State.NotVerified -> state.only
                        is State.Verified -> state.unexpected(change)
                    }
                    is Change.PhoneNumberUpdate -> when (state) {
                        // Edits are stored only in NotVerified, so typing while Verifying or
                        // Verified leaves the state unchanged.
                        State.Init -> state.unexpected(change)
                        is State.Verifying -> state.only
                        is State.NotVerified -> state.copy(
                            phoneNumber = change.phoneNumber
                        ).only
                        is State.Verified -> state.only
                    }
                    is Change.Verify -> when (state) {
                        // The number typed so far is copied into Verifying and sent with
                        // Action.Verify. A second Verify while Verifying is ignored, so a double
                        // tap starts only one request.
                        State.Init -> state.unexpected(change)
                        is State.NotVerified -> State.Verifying(
                            phoneNumber = state.phoneNumber,
                            phoneNumberHint = state.phoneNumberHint
                        ) + Action.Verify(state.phoneNumber)
                        is State.Verifying -> state.only
                        is State.Verified -> state.unexpected(change)
                    }
                    is Change.Verify.Success -> when (state) {
                        // The number comes from the Verifying state; the phoneNumber carried by
                        // Success is not read here.
                        State.Init -> state.only
                        is State.Verifying -> State.Verified(
                            phoneNumber = state.phoneNumber,
                            phoneNumberHint = state.phoneNumberHint
                        ).only
                        is State.NotVerified -> state.only
                        is State.Verified -> state.only
                    }
                    is Change.Verify.Error -> when (state) {
                        State.Init -> state.only
                        is State.Verifying -> {
                            // The typed number is kept when returning to NotVerified, and the
                            // third argument that the invalid-number case passes as true is
                            // omitted here.
                            val backState = State.NotVerified(
                                phoneNumber = state.phoneNumber,
                                phoneNumberHint = state.phoneNumberHint
                            )
                            // If text is null, nothing is added. For example, Interrupted maps to
                            // Error() with no text, so the state goes back silently, while
                            // Result.Error carries the generic message and also signals it.
                            backState + change.text?.let { error -> Action.SignalError(error) }
                        }
                        is State.NotVerified -> state.only
                        is State.Verified -> state.unexpected(change)
                    }
                    // Like an error, this returns to NotVerified with the number kept, but passes
                    // true as the third argument and signals nothing.
                    Change.Verify.PhoneNumberInvalid -> when (state) {
                        State.Init -> state.only
                        is State.Verifying -> State.NotVerified(
                            phoneNumber = state.phoneNumber,
                            phoneNumberHint = state.phoneNumberHint,
                            true
                        ).only
                        is State.NotVerified -> state.only
                        is State.Verified -> state.unexpected(change)
                    }
                    Change.InitFailure -> when (state) {
                        // A failed load stays in Init and signals the generic error; any edit or
                        // Verify arriving in Init then counts as unexpected.
                        State.Init -> state + Action.SignalError(
                            text = TextRef.stringRes(R.string.common_error_generic)
                        )
                        is State.Verifying -> state.only
                        is State.NotVerified -> state.only
                        is State.Verified -> state.unexpected(change)
                    }
                }
            }
            watchAll { change ->
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(TAG, "+----------------")
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(TAG, "| change: $change")
            }
        }

        actions {
            perform<Action.Verify> {
                // Each request's result is mapped to a Change and fed back to the reducer. A new
                // Verify is emitted only from NotVerified, which is left when a request starts and
                // re-entered only when its result arrives, so at most one request is in flight.
                flatMapSingle { action ->
                    requestPhoneVerificationCodeAction(
                        phoneNumber = action.phoneNumber,
                        usDataTransfer = RequestPhoneVerificationCodeAction.UsDataTransfer.NOT_ASKED
                    ).map { result ->
                        when (result) {
                            RequestPhoneVerificationCodeAction.Result.PhoneNumberInvalid ->
                                Change.Verify.PhoneNumberInvalid
                            is RequestPhoneVerificationCodeAction.Result.Success ->
                                Change.Verify.Success(phoneNumber = result.phoneNumber)
                            is RequestPhoneVerificationCodeAction.Result.Error ->
                                Change.Verify.Error(
                                    text = TextRef.stringRes(R.string.common_error_generic)
                                )
                            // Gives no text, so the reducer goes back to NotVerified without
                            // signalling an error.
                            RequestPhoneVerificationCodeAction.Result.Interrupted ->
                                Change.Verify.Error()
                        }
                    }
                }
            }
            // Only forwards the text as Signal.Error; it produces no Change.
            watch<Action.SignalError> { action ->
                signaler.onNext(Signal.Error(action.text))
            }
            watchAll { action ->
                if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(TAG, "| action: $action")
            }
        }
    }
}

/**
 * Used for the Knot logging and for the debug lines logged for states, changes and actions.
 */
private const val TAG = "EditPhoneNumber"
