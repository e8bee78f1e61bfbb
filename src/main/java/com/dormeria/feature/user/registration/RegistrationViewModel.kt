/*
 * Declares the contract a registration screen binds to and builds the Knot state machine behind
 * it. createKnot seeds State from the initial-data action, then reduces each Change into a new
 * State plus optional Actions. A SignUp action runs the sign-up action and feeds its result back
 * as a Success, Failure or Interrupted change, while a DispatchSignal action hands a one-off
 * Signal to the given consumer. The extension properties decide whether a sign-up attempt passes
 * validation, and the converters map between boolean flags and the Newsletter and Receipts states.
 */
package com.dormeria.feature.user.registration

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import com.dormeria.feature.user.registration.actions.GetInitialRegistrationDataAction
import com.dormeria.feature.user.registration.actions.SignUpAction
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * Contract between the registration screen and its logic: the Observable properties carry display
 * state and one-shot events, and the set and click methods are the screen's inputs.
 */
internal abstract class RegistrationViewModel : AutoDisposingViewModel() {
    abstract val isProgressVisible: Observable<Boolean>
    abstract val progressText: Observable<TextRef>
    abstract val isReceiptsVisible: Observable<Boolean>
    abstract val isNewsletterToggleVisible: Observable<Boolean>
    abstract val emailHintText: Observable<TextRef>
    abstract val ageConfirming: Observable<Optional<TextRef>>
    abstract val firstNameValidationError: Observable<Optional<TextRef>>
    abstract val lastNameValidationError: Observable<Optional<TextRef>>
    abstract val emailValidationError: Observable<Optional<TextRef>>
    abstract val actionShowError: Observable<TextRef>
    abstract val actionSignUpComplete: Observable<Unit>
    abstract val actionShowUrl: Observable<String>
    abstract fun setFirstName(input: String)
    abstract fun setLastName(input: String)
    abstract fun setEmailAddress(input: String)
    abstract fun setReceiptsRequested(accepted: Boolean)
    abstract fun setMinimumAgeConfirmation(confirmed: Boolean)
    abstract fun setNewsletterRequested(accepted: Boolean)
    abstract fun setTosAccepted(accepted: Boolean)
    abstract fun termsClicked()
    abstract fun privacyLinkClicked()
    abstract fun imprintClicked()
    abstract fun signUpClicked()
}

private const val TAG = "Registration"

/**
 * Wraps a signal so the reducer can emit it as an action, which the watch block in createKnot
 * passes to the signal consumer.
 */
internal fun Signal.toAction() =
    Action.DispatchSignal(this)

internal fun createKnot(
    getInitialDataAction: GetInitialRegistrationDataAction,
    signUpAction: SignUpAction,
    signalConsumer: Consumer<Signal>
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        // All URLs, the minimum age, and whether email, receipts and newsletters apply come from
        // this call; the user-entered fields start at their State defaults.
        val initialData = getInitialDataAction()

        initial = State(
            emailRequired = initialData.emailRequired,
            termsOfServiceUrl = initialData.termsOfServiceUrl,
            privacyPolicyUrl = initialData.privacyPolicyUrl,
            imprintUrl = initialData.imprintUrl,
            minimumAge = initialData.minimumAge,
            receipts = initialData.receiptsEnabled.toReceipts(),
            newsletters = initialData.newsletterEnabled.toNewsletter()
        )
    }

    changes {
        reduce { change ->
            when (change) {
                is Change.FirstName ->
                    copy(firstName = change.firstName).only
                is Change.LastName ->
                    copy(lastName = change.lastName).only
                is Change.Email ->
                    copy(email = change.email).only
                is Change.Newsletter -> {
                    // A Disabled newsletter ignores toggle changes, so it can never become Enabled
                    // after start; otherwise the new value replaces the activated flag.
                    if (newsletters == Newsletter.Disabled) only
                    else {
                        val newsletter = Newsletter.Enabled(change.value)
                        copy(newsletters = newsletter).only
                    }
                }
                is Change.Receipts -> {
                    // Same rule as newsletters: Disabled receipts stay Disabled. The local
                    // receipts value shadows the state property inside this branch.
                    if (receipts == Receipts.Disabled) only
                    else {
                        val receipts = Receipts.Enabled(change.value)
                        copy(receipts = receipts).only
                    }
                }
                is Change.Terms ->
                    copy(terms = change.value).only
                is Change.MinimumAgeConfirmation ->
                    copy(minimumAgeConfirmed = change.value).only
                is Change.SignUp -> when {
                    // Checks run in order: blank names or email only set invalidInputFields; age
                    // and terms failures each emit one error signal instead.
                    nameFieldsAreValid && emailFieldIsValid -> when {
                        // minimumAge!! holds because minimumAgeConfirmationValid is false only
                        // when minimumAge is non-null; invalidInputFields is cleared because the
                        // text fields passed.
                        !minimumAgeConfirmationValid -> copy(invalidInputFields = false) +
                            Signal.Error(
                                TextRef.stringRes(
                                    R.string.profile_registration_age_confirmation_error, minimumAge!!
                                )
                            ).toAction()
                        !terms -> copy(invalidInputFields = false) +
                            Signal.Error(
                                TextRef.stringRes(R.string.profile_registration_tos_error)
                            ).toAction()
                        // Repeated sign-up changes while a request is in flight leave the state as
                        // is and start no second SignUp action.
                        signingUp -> only
                        else -> copy(signingUp = true, invalidInputFields = false) +
                            Action.SignUp(createSignUp())
                    }
                    else ->
                        copy(invalidInputFields = true).only
                }
                // Every outcome clears signingUp so a later SignUp change is accepted again;
                // Success and Failure also emit a signal, while Interrupted emits none.
                Change.SignUp.Success ->
                    copy(signingUp = false) +
                        Signal.SignUpComplete.toAction()
                is Change.SignUp.Failure ->
                    copy(signingUp = false) +
                        Signal.Error(change.error).toAction()
                Change.SignUp.Interrupted ->
                    copy(signingUp = false).only
                is Change.ShowUrl -> {
                    // Picks the URL for the requested type. A blank URL yields a generic error
                    // signal instead of ShowUrl, e.g. a blank imprintUrl with UrlType.Imprint
                    // gives Signal.Error(common_error_generic).
                    val signal = when (change.selection) {
                        UrlType.TermsOfService -> termsOfServiceUrl
                        UrlType.PrivacyPolicy -> privacyPolicyUrl
                        UrlType.Imprint -> imprintUrl
                    }.let { url ->
                        when {
                            url.isNullOrBlank() ->
                                Signal.Error(
                                    TextRef.stringRes(R.string.common_error_generic)
                                )
                            else -> Signal.ShowUrl(url)
                        }
                    }
                    // State is unchanged; only the signal action is emitted.
                    only + signal.toAction()
                }
            }
        }
    }

    actions {
        // The sign-up is run as a Flow and bridged back to Rx on the unconfined dispatcher.
        perform<Action.SignUp> {
            // flatMapLatest cancels an earlier sign-up still running when a new SignUp action
            // arrives. Each completed signUpAction call maps to exactly one Change.
            asFlow()
                .flatMapLatest { action ->
                    val change: Change = when (val result = signUpAction(action.request)) {
                        is SignUpAction.SignUpResult.Success -> Change.SignUp.Success
                        is SignUpAction.SignUpResult.Failure -> Change.SignUp.Failure(result.text)
                        SignUpAction.SignUpResult.Interrupted -> Change.SignUp.Interrupted
                    }
                    flowOf(change)
                }
                .asObservable(Dispatchers.Unconfined)
        }

        // Each DispatchSignal action reaches the consumer as a side effect and produces no Change.
        watch<Action.DispatchSignal> {
            signalConsumer.accept(it.signal)
        }
    }
}

/**
 * minimumAge?.let passes null for the age confirmation when no minimum age is configured, and the
 * confirmed flag otherwise.
 */
internal fun State.createSignUp() =
    SignUpAction.SignUpDetails(
        firstName,
        lastName,
        email,
        newsletters.toBooleanFlag(),
        receipts.toBooleanFlag(),
        minimumAge?.let { minimumAgeConfirmed }
    )

internal val State.nameFieldsAreValid: Boolean
    get() = firstName.isNotBlank() && lastName.isNotBlank()

/**
 * Parsed as (not required and no receipts and no newsletter) or non-blank email. E.g.
 * emailRequired=false with Receipts.Enabled(true) and a blank email is invalid, because the first
 * clause is false and the email is blank.
 */
internal val State.emailFieldIsValid: Boolean
    get() = !emailRequired && !receipts.toBooleanFlag() && !newsletters.toBooleanFlag() ||
        email.isNotBlank()

internal val State.minimumAgeConfirmationValid: Boolean
    get() = when {
        // With no configured minimum age, the confirmation is never checked.
        minimumAge != null -> minimumAgeConfirmed
        else -> true
    }

/**
 * Enabled options start with activated=false, so opting in takes a user toggle; toReceipts follows
 * the same rule.
 */
internal fun Boolean.toNewsletter(): Newsletter =
    if (this) Newsletter.Enabled(false) else Newsletter.Disabled

internal fun Newsletter.toBooleanFlag() =
    when (this) {
        Newsletter.Disabled -> false
        is Newsletter.Enabled -> activated
    }

internal fun Boolean.toReceipts(): Receipts =
    if (this) Receipts.Enabled(false) else Receipts.Disabled

internal fun Receipts.toBooleanFlag() =
    when (this) {
        Receipts.Disabled -> false
        is Receipts.Enabled -> activated
    }
