package com.dormeria.feature.payment.logpay.account

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import se.gustavkarlsson.koptional.Optional
import java.time.LocalDate

abstract class ManageLogPayAccountViewModel : AutoDisposingViewModel() {

    abstract val actionError: Observable<TextRef>

    /**
     * A Single emits one result per subscription. An empty Optional carries no destination.
     */
    abstract val actionNavigate: Single<Optional<Destination>>

    // Account details
    abstract val firstName: Single<String?>
    abstract val lastName: Single<String?>
    abstract val email: Single<String?>
    abstract val phoneNumber: Single<String?>
    /**
     * Exposed as a formatted String, while onDateOfBirthChanged takes a LocalDate.
     */
    abstract val dateOfBirth: Observable<String>
    abstract val gender: Single<Gender?>
    /**
     * Gender labels come from toString, which stays empty until resolve is called.
     */
    abstract val genders: Observable<List<Gender>>

    // Account address
    abstract val street: Single<String?>
    abstract val zipCode: Single<String?>
    abstract val city: Single<String?>
    abstract val country: Single<String?>

    abstract val countries: Observable<List<String>>

    // ui state
    abstract val isContinueEnabled: Observable<Boolean>
    abstract val isLoading: Observable<Boolean>

    /**
     * The ISO country code is passed in by the caller rather than looked up here.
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
