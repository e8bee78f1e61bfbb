/*
 * Defines the view-model contract the account form binds to and builds the Knot state machine
 * behind it. Start moves Initial to Loading and runs the initial load, whose result turns Loading
 * into Ready; there each field change updates one field. Continue turns Ready into Loading and
 * submits the form. Success ends in Done with a destination chosen from the redirection, while a
 * failure returns to Ready with the form kept and sends an ErrorSignal. Helpers copy fields
 * between Loading and Ready, build the submit action and decide when continue is enabled.
 */
package com.dormeria.feature.payment.logpay.account

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional
import java.time.LocalDate
import com.dormeria.feature.payment.logpay.R
import com.dormeria.feature.payment.logpay.actions.LoadInitialDataAction
import com.dormeria.feature.payment.logpay.actions.SubmitFormAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.Subject
import java.time.format.DateTimeFormatter

/**
 * Field values are exposed as Single and lists and flags as Observable; the on... callbacks feed
 * user input back in.
 */
abstract class ManageLogPayAccountViewModel : AutoDisposingViewModel() {

    abstract val actionError: Observable<TextRef>

    /**
     * An empty Optional means go back; the fragment replaces the screen only when a destination is
     * present.
     */
    abstract val actionNavigate: Single<Optional<Destination>>

    // Account details
    abstract val firstName: Single<String>
    abstract val lastName: Single<String>
    abstract val email: Single<String>
    abstract val phoneNumber: Single<String>
    abstract val dateOfBirth: Observable<String>
    abstract val gender: Single<Gender>
    /**
     * Unresolved Gender values; the fragment resolves each before showing it.
     */
    abstract val genders: Observable<List<Gender>>

    // Account address
    abstract val street: Single<String>
    abstract val zipCode: Single<String>
    abstract val city: Single<String>
    abstract val country: Single<String>

    abstract val countries: Observable<List<String>>

    // ui state
    abstract val isContinueEnabled: Observable<Boolean>
    abstract val isLoading: Observable<Boolean>

    /**
     * The fragment calls this from onViewCreated with the ISO code read from its resources.
     */
    abstract fun onStart(isoCountryCode: String)

    abstract fun onFirstNameChanged(value: String)
    abstract fun onLastNameChanged(value: String)
    abstract fun onEmailChanged(value: String)
    abstract fun onDateOfBirthChanged(selectedDate: LocalDate)
    abstract fun onGenderChanged(value: Gender)

    abstract fun onStreetChanged(value: String)
    abstract fun onZipCodeChanged(value: String)
    abstract fun onCityChanged(value: String)
    abstract fun onCountryChanged(value: String)

    abstract fun onContinueClicked()
}

private const val TAG = "ManageLogPayAccount"

/**
 * The redirection stays fixed for the knot's lifetime and decides both the submitted LogPay type
 * and the destination after success. Errors are pushed to errorSignaler rather than kept in state.
 */
internal fun createKnot(
    redirection: LogPayRedirection,
    loadInitialDataAction: LoadInitialDataAction,
    submitFormAction: SubmitFormAction,
    errorSignaler: Subject<ErrorSignal>,
): Knot<State, Change> = knot<State, Change, Action> {
    // Together with the watchAll blocks this logs states, changes and actions; each log call is
    // gated by debug severity, so the message strings are built only when debug logging is on.
    enableLogging(TAG)

    state {
        initial = State.Initial
        watchAll {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "|  state: $it")
            }
        }
    }

    changes {
        watchAll {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "+----------------")
            }
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "| change: $it")
            }
        }

        // Each branch returns the next state, joined with an action by + or alone via .only; a
        // change that arrives in a state its branch does not list goes to unexpected.
        reduce { change ->
            val state = this
            // Ready fields that InitialDataLoaded does not set, such as gender, birth date,
            // street, zip code and city, take the defaults declared in State.Ready.
            when (change) {
                is Change.Start -> when (state) {
                    // Start is accepted only from Initial; the load runs as the action paired with
                    // the new Loading state.
                    State.Initial -> State.Loading() + Action.LoadInitialData(change.isoCode)
                    else -> state.unexpected(change)
                }

                is Change.InitialDataLoaded -> when (state) {
                    is State.Loading -> State.Ready(
                        firstName = change.firstName,
                        lastName = change.lastName,
                        email = change.email,
                        phoneNumber = change.phoneNumber,
                        selectedCountry = change.initialCountry,
                        countries = change.countries,
                    ).only
                    else -> state.unexpected(change)
                }

                is Change.FirstName -> when (state) {
                    is State.Ready -> state.copy(firstName = change.firstName).only
                    else -> state.unexpected(change)
                }

                is Change.LastName -> when (state) {
                    is State.Ready -> state.copy(lastName = change.lastName).only
                    else -> state.unexpected(change)
                }

                is Change.Email -> when (state) {
                    is State.Ready -> state.copy(email = change.email).only
                    else -> state.unexpected(change)
                }

                is Change.Gender -> when (state) {
                    is State.Ready -> state.copy(gender = change.gender).only
                    else -> state.unexpected(change)
                }

                is Change.DateOfBirth -> when (state) {
                    is State.Ready -> state.copy(dateOfBirth = change.dateOfBirth).only
                    else -> state.unexpected(change)
                }

                is Change.Street -> when (state) {
                    is State.Ready -> state.copy(street = change.street).only
                    else -> state.unexpected(change)
                }

                is Change.City -> when (state) {
                    is State.Ready -> state.copy(city = change.city).only
                    else -> state.unexpected(change)
                }

                is Change.ZipCode -> when (state) {
                    is State.Ready -> state.copy(zipCode = change.zipCode).only
                    else -> state.unexpected(change)
                }

                is Change.Country -> when (state) {
                    is State.Ready -> {
                        // Matches the typed text exactly against the loaded display names. Text
                        // with no match, such as a partial name, is kept as a CountryInfo with
                        // that name and an empty code, and createSubmitAction later sends that
                        // code.
                        val countryInfo = state.countries.find { it.displayCountry == change.country } ?: CountryInfo(
                            countryCode = "",
                            displayCountry = change.country,
                        )
                        state.copy(selectedCountry = countryInfo).only
                    }
                    else -> state.unexpected(change)
                }

                is Change.Failure -> {
                    // A failure during a load or a submit goes back to Ready, with the entered
                    // data restored from Loading so the user can retry; the paired Failure action
                    // carries the message out.
                    val readyState = when (state) {
                        is State.Loading -> state.toReady()
                        is State.Ready -> state
                        else -> state.unexpected(change)
                    }
                    readyState + Action.Failure(change.message)
                }

                // Clicks outside Ready are ignored, so a second tap during a submit does not start
                // another one.
                Change.ContinueClicked -> when (state) {
                    is State.Ready -> {
                        // BACK has no LogPay type, so the form is submitted with type null.
                        val logPayType = when (redirection) {
                            LogPayRedirection.CARD -> SubmitFormAction.LogPayType.CARD
                            LogPayRedirection.SEPA_DEBIT -> SubmitFormAction.LogPayType.SEPA_DEBIT
                            LogPayRedirection.PAYPAL -> SubmitFormAction.LogPayType.PAYPAL
                            LogPayRedirection.BACK -> null
                        }

                        val submitAction = state.createSubmitAction(logPayType)
                        // Loading keeps every field, so a failed submit can restore them through
                        // toReady.
                        state.toLoading() + submitAction
                    }
                    is State.Loading -> state.only
                    is State.Initial -> state.only
                    is State.Done -> state.only
                }

                is Change.SubmitSuccess -> {
                    // Handled whatever the current state. PAYPAL ignores the returned url, and
                    // BACK yields no destination, which the fragment treats as navigate back.
                    val destination = when (redirection) {
                        LogPayRedirection.CARD -> Destination.Payment.CreditCards.CreateWithLogPay(change.url)
                        LogPayRedirection.SEPA_DEBIT -> Destination.Payment.Sepa.CreateWithLogPay(change.url)
                        LogPayRedirection.PAYPAL -> Destination.Payment.Paypal.CreateWithBraintree
                        LogPayRedirection.BACK -> null
                    }

                    State.Done(destination).only
                }
            }
        }
    }

    actions {
        perform<Action.LoadInitialData> {
            // flatMapSingle maps each action's load result to a Change that goes back into the
            // reducer; a failed result becomes Change.Failure with the generic error text.
            flatMapSingle { action ->
                loadInitialDataAction(isoCountryCode = action.isoCode).map { result ->
                    when (result) {
                        is LoadInitialDataAction.Result.Success -> Change.InitialDataLoaded(
                            firstName = result.firstName,
                            lastName = result.lastName,
                            phoneNumber = result.phoneNumber,
                            email = result.email,
                            countries = result.countries.map { CountryInfo(it.countryCode, it.displayCountry) },
                            initialCountry = CountryInfo(result.country.countryCode, result.country.displayCountry),
                        )

                        LoadInitialDataAction.Result.Failure -> Change.Failure(
                            message = TextRef.stringRes(R.string.common_error_generic)
                        )
                    }
                }
            }
        }

        // Submits the field snapshot held in the action; success yields SubmitSuccess with the
        // url, and failure yields the generic error.
        perform<Action.SubmitForm> {
            // recipient joins the names with one space, e.g. "Ada" and "Lovelace" give "Ada
            // Lovelace".
            flatMapSingle { action ->
                submitFormAction(
                    SubmitFormAction.LogPayForm(
                        gender = action.gender.toSubmitFormActionGender(),
                        firstName = action.firstName,
                        lastName = action.lastName,
                        dateOfBirth = action.dateOfBirth,
                        emailAddress = action.email,
                        recipient = action.firstName + " " + action.lastName,
                        streetWithHouseNo = action.street,
                        zipCode = action.zipCode,
                        place = action.city,
                        country = action.selectedCountry,
                        type = action.type,
                    )
                ).map { result ->
                    when (result) {
                        is SubmitFormAction.Result.Success -> Change.SubmitSuccess(url = result.url)
                        SubmitFormAction.Result.Failure -> Change.Failure(
                            message = TextRef.stringRes(R.string.common_error_generic)
                        )
                    }
                }
            }
        }

        // Each Failure action is forwarded as an ErrorSignal carrying its message.
        watch<Action.Failure> { errorSignaler.onNext(ErrorSignal(message = it.message)) }

        watchAll {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "| action: $it")
            }
        }
    }
}

/**
 * One-to-one; the when over the sealed class is exhaustive.
 */
internal fun Gender.toSubmitFormActionGender(): SubmitFormAction.Gender = when (this) {
    is Gender.Male -> SubmitFormAction.Gender.MALE
    is Gender.Female -> SubmitFormAction.Gender.FEMALE
    is Gender.Diverse -> SubmitFormAction.Gender.DIVERSE
}

/**
 * toLoading and toReady copy the same eleven fields in opposite directions, so a field added to
 * one state must be added to both functions to survive a submit round-trip.
 */
internal fun State.Ready.toLoading(): State.Loading = State.Loading(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phoneNumber = phoneNumber,
    gender = gender,
    dateOfBirth = dateOfBirth,
    street = street,
    zipCode = zipCode,
    city = city,
    selectedCountry = selectedCountry,
    countries = countries,
)

internal fun State.Loading.toReady(): State.Ready = State.Ready(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phoneNumber = phoneNumber,
    gender = gender,
    dateOfBirth = dateOfBirth,
    street = street,
    zipCode = zipCode,
    city = city,
    selectedCountry = selectedCountry,
    countries = countries,
)

/**
 * Throws if gender or dateOfBirth is null, and isContinueButtonEnabled requires both to be set.
 * The date is sent as ISO_LOCAL_DATE, for example 1990-01-01, and the country as its code rather
 * than its display name.
 */
internal fun State.Ready.createSubmitAction(logPayType: SubmitFormAction.LogPayType?): Action.SubmitForm = Action.SubmitForm(
    firstName = firstName,
    lastName = lastName,
    email = email,
    gender = gender!!,
    dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ISO_LOCAL_DATE),
    street = street,
    zipCode = zipCode,
    city = city,
    selectedCountry = selectedCountry.countryCode,
    type = logPayType,
)

/**
 * Continue is enabled only in Ready, with every editable text field non-blank and gender and date
 * of birth chosen. The phone number can't be edited and isn't submitted, so it is not checked.
 */
internal val State.isContinueButtonEnabled: Boolean
    get() = when (this) {
        State.Initial -> false
        is State.Ready -> firstName.isNotBlank() &&
            lastName.isNotBlank() &&
            email.isNotBlank() &&
            gender != null &&
            dateOfBirth != null &&
            street.isNotBlank() &&
            zipCode.isNotBlank() &&
            city.isNotBlank() &&
            selectedCountry.isNotBlank
        is State.Loading -> false
        is State.Done -> false
    }
