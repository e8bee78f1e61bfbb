/*
 * Runs a phone-number login screen as a knot state machine. Initial data moves the state from
 * Initial to Idle with optional legal URLs, edits update the number in Idle, and sending holds
 * SendingNumber until a result returns it to Idle. Reductions may emit actions: SendNumber calls
 * the backend, and DispatchSignal pushes a Signal into a subject that the view model splits into
 * one observable per signal type. The UI reads booleans derived from the state and feeds user
 * input back as changes.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import se.gustavkarlsson.koptional.Optional
import com.dormeria.feature.user.login.phonenumber.State.Idle
import com.dormeria.feature.user.login.phonenumber.State.SendingNumber
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer

internal class PhoneNumberViewModel(
    val environmentText: Optional<String>,
    actions: PhoneNumberActions
) : AutoDisposingViewModel() {

    /**
     * Carries one-shot events, not state; as a PublishSubject it gives subscribers only the
     * signals emitted after they subscribe.
     */
    private val signaler: PublishSubject<Signal> = PublishSubject.create()
    /**
     * The signaler property is declared above this one so it is already set when its onNext is
     * bound here.
     */
    private val knot = createKnot(actions, signaler::onNext)
    /**
     * Adding the knot to the disposables ties its lifetime to the view model's.
     */
    init {
        disposables += knot
    }

    /**
     * The spinner shows while the initial data loads and while a number is being sent.
     */
    val isProgressBarVisible: Observable<Boolean> = knot.state
        .map { it is State.Initial || it is State.SendingNumber }
        .distinctUntilChanged()

    /**
     * Input is enabled only in Idle, because an UpdateNumber change in any other state ends in
     * unexpected.
     */
    val isNumberInputEnabled: Observable<Boolean> = knot.state
        .map { it is State.Idle }
        .distinctUntilChanged()

    // Sending is only possible once at least four characters have been entered
    val isSendNumberButtonEnabled: Observable<Boolean> = knot.state
        .map {
            (it as? State.Idle)?.number?.length?.let { it >= 4 } ?: false
        }
        .distinctUntilChanged()

    /**
     * Emits the number returned by a successful send, which may differ from what was typed.
     */
    val actionNavigateForward: Observable<String> = signaler.ofType<Signal.NavigateForward>()
        .map { it.registeredNumber }

    /**
     * Only fires for send errors that carry a message; errors without one just return to Idle
     * silently.
     */
    val actionError: Observable<TextRef> = signaler.ofType<Signal.Error>()
        .map { it.message }

    /**
     * Drops the signal payload, leaving only the fact that the number was rejected.
     */
    val actionInvalidNumber: Observable<Unit> = signaler.ofType<Signal.InvalidNumber>()
        .map { }

    val actionShowUrl: Observable<String> = signaler.ofType<Signal.ShowUrl>()
        .map { it.url }

    /**
     * Raw text is passed through; the reducer trims it, so "  123 " is stored as "123" and the
     * send button stays disabled.
     */
    fun onNumberChanged(number: String) {
        knot.change.accept(Change.UpdateNumber(number))
    }

    /**
     * Valid only in Idle; the reducer does not recheck the length and relies on the disabled
     * button.
     */
    fun onSendNumberClicked(usDataTransfer: UsDataTransfer) {
        knot.change.accept(Change.SendNumber(usDataTransfer))
    }

    /**
     * Does nothing while the initial data is still loading or when no privacy policy URL was
     * loaded.
     */
    fun onPrivacyPolicyClicked() {
        knot.change.accept(Change.ShowPrivacyPolicy)
    }

    fun onTermsOfServiceClicked() {
        knot.change.accept(Change.ShowTermsOfService)
    }

    fun onImprintClicked() {
        knot.change.accept(Change.ShowImprint)
    }
}

private const val MIN_NUMBER_LENGTH = 4

/**
 * Used as the logging tag for this knot.
 */
private const val TAG = "PhoneNumber"

internal fun createKnot(
    phoneNumberActions: PhoneNumberActions,
    signaler: Consumer<Signal>
) = knot<State, Change, Action> {

    // Turns on the knot logging helper for this knot under TAG.
    enableLogging(TAG)

    state {
        initial = State.Initial
    }

    changes {
        // Inside reduce, this is the current state; .only keeps a state with no action and +
        // attaches an action to it.
        reduce { change ->
            when (change) {
                is Change.InitialLoading -> {
                    when (change) {
                        // A failed load still unlocks the screen, but with null URLs, so the legal
                        // links later do nothing.
                        Change.InitialLoading.Failure -> when (this) {
                            State.Initial -> Idle(
                                "",
                                privacyPolicyUrl = null,
                                termsOfServiceUrl = null,
                                imprintUrl = null
                            ).only
                            else -> unexpected(change)
                        }
                        is Change.InitialLoading.Success -> when (this) {
                            State.Initial -> Idle(
                                "",
                                privacyPolicyUrl = change.privacyPolicyUrl,
                                termsOfServiceUrl = change.termsOfServiceUrl,
                                imprintUrl = change.imprintUrl
                            ).only
                            else -> unexpected(change)
                        }
                    }
                }
                // Link clicks are accepted both while idle and while sending, so they stay usable
                // during a request.
                Change.ShowPrivacyPolicy -> {
                    when (this) {
                        is Idle ->
                            this + privacyPolicyUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        is SendingNumber ->
                            this + privacyPolicyUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        // Before the URLs are known, the click is ignored instead of being treated
                        // as unexpected.
                        State.Initial -> only
                    }
                }
                // Same rule as the privacy policy: the ShowUrl signal is built only when this URL
                // is non-null.
                Change.ShowTermsOfService -> {
                    when (this) {
                        is Idle ->
                            this + termsOfServiceUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        is SendingNumber ->
                            this + termsOfServiceUrl?.let { Action.DispatchSignal(Signal.ShowUrl(it)) }
                        State.Initial -> only
                    }
                }
                // Same rule again, this time for the imprint URL.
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
                    else -> unexpected(change)
                }
                is Change.SendNumber -> when (this) {
                    is Idle -> SendingNumber(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + Action.SendNumber(number, change.usDataTransfer)
                    else -> unexpected(change)
                }
                is Change.SendNumber.Success -> when (this) {
                    is SendingNumber -> Idle(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + Action.DispatchSignal(Signal.NavigateForward(change.registeredNumber))
                    else -> unexpected(change)
                }
                // Each send outcome restores Idle with the same number and URLs, so a rejected
                // number stays in the field for correction.
                Change.SendNumber.Invalid -> when (this) {
                    is SendingNumber -> Idle(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + Action.DispatchSignal(Signal.InvalidNumber)
                    else -> unexpected(change)
                }
                is Change.SendNumber.Error -> when (this) {
                    is SendingNumber -> Idle(
                        number,
                        privacyPolicyUrl,
                        termsOfServiceUrl,
                        imprintUrl
                    ) + change.message?.let { Action.DispatchSignal(Signal.Error(it)) }
                    else -> unexpected(change)
                }
            }
        }
    }

    // The initial data request is the only external event source; its single result becomes the
    // one InitialLoading change.
    events {
        source {
            phoneNumberActions.initialData
                .map<Change> { result ->
                    when (result) {
                        is InitialDataResult.Success -> Change.InitialLoading.Success(
                            privacyPolicyUrl = result.privacyPolicyUrl,
                            termsOfServiceUrl = result.termsOfServiceUrl,
                            imprintUrl = result.imprintUrl
                        )
                        // A failed load becomes a plain Failure change with no details, and the
                        // reducer still moves on to Idle.
                        InitialDataResult.Error -> Change.InitialLoading.Failure
                    }
                }
                .toObservable()
        }
    }

    actions {
        // Side effect only: the signal goes to the view model's subject and the state is left as
        // it is.
        watch<Action.DispatchSignal> {
            signaler.accept(it.signal)
        }

        perform<Action.SendNumber> {
            // Sends cannot overlap, because SendNumber is only produced from Idle and the state
            // stays SendingNumber until a result change arrives.
            flatMapSingle {
                phoneNumberActions.sendNumber(it.number, it.usDataTransfer)
                    .map<Change> { result ->
                        when (result) {
                            is SendNumberResult.Success -> Change.SendNumber.Success(
                                result.number
                            )
                            // An Invalid result carries no data and maps to the single Invalid
                            // change.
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
