/*
 * Drives a LogPay account form by turning each UI callback into a Change for a Knot state machine
 * and deriving every UI stream from the knot's State. Prefilled field values are read once, as
 * Singles, from the first Ready state. Loading, button enablement, date of birth and the country
 * and gender lists stay live Observables. Errors travel separately through a PublishSubject that
 * is shared with the knot, and navigation resolves once the state reaches Done. The knot is added
 * to disposables at construction, so it is disposed together with the view model's other
 * subscriptions.
 */
package com.dormeria.feature.payment.logpay.account

import com.dormeria.feature.payment.logpay.actions.LoadInitialDataAction
import com.dormeria.feature.payment.logpay.actions.SubmitFormAction
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.utils.extensions.mapNotNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.ZoneOffset
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

internal class DefaultManageLogPayAccountViewModel @AssistedInject constructor(
    @Assisted private val redirection: LogPayRedirection,
    loadInitialDataAction: LoadInitialDataAction,
    submitFormAction: SubmitFormAction,
    private val timeFormatter: TimeFormatter,
) : ManageLogPayAccountViewModel() {

    /**
     * Passed into createKnot so the knot can emit error signals here, and actionError reads them
     * back out.
     */
    private val errors: PublishSubject<ErrorSignal> = PublishSubject.create()

    private val knot: Knot<State, Change> = createKnot(
        redirection,
        loadInitialDataAction,
        submitFormAction,
        errors,
    ).also { disposables += it }

    // Loading lasts until the form data is ready.
    override val isLoading: Observable<Boolean> = knot.state
        .map { it !is State.Ready }
        .distinctUntilChanged()

    /**
     * States that repeat the same enabled flag emit nothing new.
     */
    override val isContinueEnabled: Observable<Boolean> = knot.state
        .map { it.isContinueButtonEnabled }
        .distinctUntilChanged()

    /**
     * Each access builds a new Single that takes the value from the first Ready state, so later
     * edits are not re-emitted; if the state stream ends before any Ready state, the Single fails.
     */
    override val firstName: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.firstName }
            .distinctUntilChanged()
            .firstOrError()

    override val lastName: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.lastName }
            .distinctUntilChanged()
            .firstOrError()

    override val email: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.email }
            .distinctUntilChanged()
            .firstOrError()

    override val phoneNumber: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.phoneNumber }
            .distinctUntilChanged()
            .firstOrError()

    /**
     * The Ready state's gender is nullable, so mapNotNull is used here where the other fields use
     * map.
     */
    override val gender: Single<Gender>
        get() = knot.state
            .ofType<State.Ready>()
            .mapNotNull { it.gender }
            .distinctUntilChanged()
            .firstOrError()

    /**
     * Unlike the other fields, this stays an Observable, so every Ready state with a different
     * date emits the newly formatted text.
     */
    override val dateOfBirth: Observable<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map {
                // A null date gives an empty string; a set date is formatted at UTC in medium date
                // style.
                it.dateOfBirth?.let { date ->
                    timeFormatter.format(date, ZoneOffset.UTC, TimeFormatter.Style.DATE_MEDIUM).toString()
                }.orEmpty()
            }
            .distinctUntilChanged()

    override val street: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.street }
            .distinctUntilChanged()
            .firstOrError()

    override val city: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.city }
            .distinctUntilChanged()
            .firstOrError()

    override val zipCode: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.zipCode }
            .distinctUntilChanged()
            .firstOrError()

    override val country: Single<String>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.selectedCountry.displayCountry }
            .distinctUntilChanged()
            .firstOrError()

    /**
     * Emits display names with no distinct filter, so each Ready state emits the list again.
     */
    override val countries: Observable<List<String>>
        get() = knot.state
            .ofType<State.Ready>()
            .map { it.countries.map(CountryInfo::displayCountry) }

    /**
     * Read from any WithData state, not only from Ready states.
     */
    override val genders: Observable<List<Gender>>
        get() = knot.state
            .ofType<State.WithData>()
            .map { it.genders }

    /**
     * A PublishSubject keeps no history, so only signals emitted while this is subscribed reach
     * the UI.
     */
    override val actionError: Observable<TextRef>
        get() = errors
            .map { it.message }

    /**
     * Resolves with the first Done state; a null destination becomes an empty Optional.
     */
    override val actionNavigate: Single<Optional<Destination>>
        get() = knot.state
            .ofType<State.Done>()
            .map { it.destination.toOptional() }
            .firstOrError()

    /**
     * Each on* callback wraps its argument in the matching Change and pushes it into the knot,
     * which owns all state transitions; Start carries the ISO country code.
     */
    override fun onStart(isoCountryCode: String) {
        knot.change.accept(Change.Start(isoCountryCode))
    }

    override fun onContinueClicked() {
        knot.change.accept(Change.ContinueClicked)
    }

    override fun onFirstNameChanged(value: String) {
        knot.change.accept(Change.FirstName(value))
    }

    override fun onLastNameChanged(value: String) {
        knot.change.accept(Change.LastName(value))
    }

    override fun onEmailChanged(value: String) {
        knot.change.accept(Change.Email(value))
    }

    override fun onGenderChanged(value: Gender) {
        knot.change.accept(Change.Gender(value))
    }

    override fun onDateOfBirthChanged(selectedDate: LocalDate) {
        knot.change.accept(Change.DateOfBirth(selectedDate))
    }

    override fun onStreetChanged(value: String) {
        knot.change.accept(Change.Street(value))
    }

    override fun onCityChanged(value: String) {
        knot.change.accept(Change.City(value))
    }

    override fun onZipCodeChanged(value: String) {
        knot.change.accept(Change.ZipCode(value))
    }

    /**
     * The country arrives as a String, the same type as the display names that countries emits.
     */
    override fun onCountryChanged(value: String) {
        knot.change.accept(Change.Country(value))
    }
}
