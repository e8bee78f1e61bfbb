/*
 * Drives the registration screen from a knot that createKnot builds over the initial-data and
 * sign-up actions. Setters and click handlers push Change values into knot.change. The outbound
 * observables map knot.state into UI values, and each passes through distinctUntilChanged so views
 * only see real changes. One-off events take a separate path: the knot's callback pushes Signal
 * values into signalSubject, and the action observables split them by type.
 */
package com.dormeria.feature.user.registration

import com.dormeria.feature.user.registration.actions.GetInitialRegistrationDataAction
import com.dormeria.feature.user.registration.actions.SignUpAction
import com.dormeria.textref.TextRef
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf
import se.gustavkarlsson.koptional.toOptional

internal class DefaultRegistrationViewModel @Inject constructor(
    getInitialDataAction: GetInitialRegistrationDataAction,
    signUpAction: SignUpAction
) : RegistrationViewModel() {

    /**
     * PublishSubject keeps no history, so a Signal sent while nothing subscribes to an action
     * observable is dropped, not replayed.
     */
    private val signalSubject = PublishSubject.create<Signal>()

    /**
     * This must be initialised before the outbound properties below, because their initialisers
     * read knot.state as the object is built.
     */
    private val knot =
        createKnot(
            getInitialDataAction,
            signUpAction
        ) { signal -> signalSubject.onNext(signal) }

    init {
        // Ties the knot to the view model's disposables so it is disposed together with them.
        disposables += knot
    }

    //region Outbound
    override val firstNameValidationError: Observable<Optional<TextRef>> =
        knot.state.map { state ->
            if (state.invalidInputFields && state.firstName.isBlank()) {
                // Errors appear only once invalidInputFields is set; e.g. a firstName of "  "
                // gives this error then, but Absent before.
                TextRef.stringRes(R.string.profile_error_firstname).toOptional()
            } else {
                Absent
            }
        }.distinctUntilChanged()

    override val lastNameValidationError: Observable<Optional<TextRef>> =
        knot.state.map { state ->
            if (state.invalidInputFields && state.lastName.isBlank()) {
                TextRef.stringRes(R.string.profile_error_lastname).toOptional()
            } else {
                Absent
            }
        }.distinctUntilChanged()

    override val emailValidationError: Observable<Optional<TextRef>> =
        knot.state.map { state ->
            if (state.invalidInputFields && !state.emailFieldIsValid) {
                // Email is checked with the precomputed emailFieldIsValid flag rather than a blank
                // check.
                TextRef.stringRes(R.string.profile_email_required).toOptional()
            } else {
                Absent
            }
        }.distinctUntilChanged()

    override val emailHintText: Observable<TextRef> =
        knot.state.map { state ->
            if (!state.newsletters.toBooleanFlag() && !state.receipts.toBooleanFlag()) {
                // When neither the newsletters nor the receipts flag is set, the plain label is
                // used; otherwise the label and the required star are joined by "%s %s", marking
                // email as required.
                TextRef.stringRes(R.string.profile_email)
            } else {
                TextRef.string(
                    "%s %s",
                    TextRef.stringRes(R.string.profile_email),
                    TextRef.stringRes(R.string.common_star_required)
                )
            }
        }.distinctUntilChanged()

    override val isProgressVisible: Observable<Boolean> =
        knot.state.map { it.signingUp || it.openingUrl }.distinctUntilChanged()

    override val progressText: Observable<TextRef> =
        knot.state.map { state ->
            when {
                // When both flags are set, signingUp wins, so the sign-up text shows over the
                // loading text; EMPTY goes with hidden progress.
                state.signingUp -> TextRef.stringRes(R.string.profile_registration_signing_up)
                state.openingUrl -> TextRef.stringRes(R.string.common_loading)
                else -> TextRef.EMPTY
            }
        }.distinctUntilChanged()

    override val isReceiptsVisible: Observable<Boolean> =
        knot.state.map { state ->
            when (state.receipts) {
                // Enabled shows the row whatever its activated value; only Disabled hides it.
                Receipts.Disabled -> false
                is Receipts.Enabled -> true
            }
        }.distinctUntilChanged()

    /**
     * Absent when no minimumAge is set; otherwise e.g. 18 becomes the age confirmation text with
     * 18 as its argument.
     */
    override val ageConfirming: Observable<Optional<TextRef>> =
        knot.state.map { state ->
            optionalOf(state.minimumAge)
                .map { age ->
                    TextRef.stringRes(R.string.profile_registration_age_confirmation, age)
                }
        }.distinctUntilChanged()

    override val isNewsletterToggleVisible: Observable<Boolean> =
        knot.state.map { state ->
            when (state.newsletters) {
                Newsletter.Disabled -> false
                is Newsletter.Enabled -> true
            }
        }.distinctUntilChanged()

    /**
     * Signal streams come straight from signalSubject without distinctUntilChanged, so each
     * repeated identical signal still reaches the view.
     */
    override val actionSignUpComplete: Observable<Unit> =
        signalSubject.ofType<Signal.SignUpComplete>().map { Unit }

    override val actionShowError: Observable<TextRef> =
        signalSubject.ofType<Signal.Error>().map { it.error }

    override val actionShowUrl: Observable<String> =
        signalSubject.ofType<Signal.ShowUrl>().map { it.url }
    //endregion

    //region Inbound
    override fun setFirstName(text: String) =
        knot.change.accept(Change.FirstName(text))

    override fun setLastName(text: String) =
        knot.change.accept(Change.LastName(text))

    override fun setEmailAddress(text: String) =
        knot.change.accept(Change.Email(text))

    override fun setNewsletterRequested(value: Boolean) =
        knot.change.accept(Change.Newsletter(value))

    override fun setReceiptsRequested(value: Boolean) =
        knot.change.accept(Change.Receipts(value))

    override fun setMinimumAgeConfirmation(value: Boolean) =
        knot.change.accept(Change.MinimumAgeConfirmation(value))

    override fun setTosAccepted(value: Boolean) =
        knot.change.accept(Change.Terms(value))

    /**
     * Link clicks are sent as changes carrying a UrlType, not a URL; actionShowUrl emits URLs only
     * from Signal.ShowUrl.
     */
    override fun privacyLinkClicked() =
        knot.change.accept(Change.ShowUrl(UrlType.PrivacyPolicy))

    override fun termsClicked() =
        knot.change.accept(Change.ShowUrl(UrlType.TermsOfService))

    override fun imprintClicked() =
        knot.change.accept(Change.ShowUrl(UrlType.Imprint))

    override fun signUpClicked() =
        knot.change.accept(Change.SignUp)
    //endregion
}
