package com.dormeria.feature.user.login.phonenumber

import com.dormeria.feature.user.login.phonenumber.State.Idle
import com.dormeria.feature.user.login.phonenumber.State.SendingNumber
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer

private const val MIN_NUMBER_LENGTH = 4

private const val TAG = "PhoneNumber"

/**
 * Builds the phone number state machine: Initial until the initial data arrives, then Idle,
 * SendingNumber while a request is open, and Idle again once it has a result.
 */
fun createKnot(
    phoneNumberActions: PhoneNumberActions,
    signaler: Consumer<Signal>
) = knot<State, Change, Action> {

    enableLogging(TAG)

    state {
        initial = State.Initial
    }

    changes {
        reduce { change ->
            when (change) {
                is Change.InitialLoading -> {
                    // Initial data is accepted only once, from Initial. A failed load still moves
                    // to Idle, with all three URLs null.
                    when (change) {
                        Change.InitialLoading.Failure -> when (this) {
                            State.Initial -> Idle(
                                "",
                                privacyPolicyUrl = null,
                                termsOfServiceUrl = null,
                                imprintUrl = null
                            ).only
                            else -> unexpected(this, change)
                        }
                        is Change.InitialLoading.Success -> when (this) {
                            State.Initial -> Idle(
                                "",
                                privacyPolicyUrl = change.privacyPolicyUrl,
                                termsOfServiceUrl = change.termsOfServiceUrl,
                                imprintUrl = change.imprintUrl
                            ).only
                            else -> unexpected(this, change)
                        }
                    }
                }
                // Before the initial data arrives there is no URL to show, so the tap is ignored.
                // A null URL produces no ShowUrl signal.
                Change.ShowPrivacyPolicy -> {
                    when (this) {
                        is Idle ->
                            this + privacyPolicyUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        is SendingNumber ->
                            this + privacyPolicyUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        State.Initial -> only
                    }
                }
                Change.ShowTermsOfService -> {
                    when (this) {
                        is Idle ->
                            this + termsOfServiceUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        is SendingNumber ->
                            this + termsOfServiceUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        State.Initial -> only
                    }
                }
                Change.ShowImprint -> {
                    when (this) {
                        is Idle ->
                            this + imprintUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        is SendingNumber ->
                            this + imprintUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        State.Initial -> only
                    }
                }
                is Change.UpdateNumber -> when (this) {
                    is Idle -> copy(number = change.number.trim()).only
                    else -> unexpected(this, change)
                }
                is Change.SendNumber -> when (this) {
                    is Idle -> SendingNumber(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + Action.SendNumber(number, change.usDataTransfer)
                    else -> unexpected(this, change)
                }
                is Change.SendNumber.Success -> when (this) {
                    is SendingNumber -> Idle(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + Action.DispatchSignal(Signal.NavigateForward(change.registeredNumber))
                    else -> unexpected(this, change)
                }
                // The number is kept so the user can correct it rather than type it again.
                Change.SendNumber.Invalid -> when (this) {
                    is SendingNumber -> Idle(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + Action.DispatchSignal(Signal.InvalidNumber)
                    else -> unexpected(this, change)
                }
                is Change.SendNumber.Error -> when (this) {
                    is SendingNumber -> Idle(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + change.message?.let { Action.DispatchSignal(Signal.Error(it)) }
                    else -> unexpected(this, change)
                }
            }
        }
    }

    events {
        source {
            // The initial data is loaded when the knot starts, and its result is turned into a
            // single InitialLoading change.
            phoneNumberActions.getInitialData()
                .map<Change> { result ->
                    when (result) {
                        is InitialDataResult.Success -> Change.InitialLoading.Success(
                            privacyPolicyUrl = result.privacyPolicyUrl,
                            termsOfServiceUrl = result.termsOfServiceUrl,
                            imprintUrl = result.imprintUrl
                        )
                        InitialDataResult.Error -> Change.InitialLoading.Failure
                    }
                }
                .toObservable()
        }
    }

    actions {
        // This only forwards signals to the caller and never changes the state.
        watchAll<Action.DispatchSignal> {
            signaler.accept(it.signal)
        }

        performAll<Action.SendNumber> {
            // Each result is fed back into the reducer as a SendNumber change.
            flatMapSingle {
                phoneNumberActions.sendNumber(it.number, it.usDataTransfer)
                    .map<Change> { result ->
                        when (result) {
                            is SendNumberResult.Success -> Change.SendNumber.Success(
                                result.number
                            )
                            SendNumberResult.Invalid -> Change.SendNumber.Invalid
                            is SendNumberResult.Error -> Change.SendNumber.Error(
                                message = result.message
                            )
                        }
                    }
            }
        }
    }
}
