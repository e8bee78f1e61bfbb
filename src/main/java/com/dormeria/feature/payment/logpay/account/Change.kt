/*
 * Defines the closed set of inputs the account form can receive: a start with an ISO code, edits
 * to single fields, the continue click, loaded profile data, and a submit's success or failure.
 */
package com.dormeria.feature.payment.logpay.account

import com.dormeria.textref.TextRef
import java.time.LocalDate

internal sealed class Change {
    data class Start(val isoCode: String) : Change()
    object ContinueClicked : Change()
    data class SubmitSuccess(val url: String?) : Change()
    data class InitialDataLoaded(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val email: String,
        val countries: List<CountryInfo>,
        val initialCountry: CountryInfo,
    ) : Change()

    data class FirstName(val firstName: String) : Change()
    data class LastName(val lastName: String) : Change()
    data class Email(val email: String) : Change()
    /**
     * The type is fully qualified because this nested class is itself named Gender and would
     * otherwise shadow the package's Gender type.
     */
    data class Gender(val gender: com.dormeria.feature.payment.logpay.account.Gender) : Change()
    data class DateOfBirth(val dateOfBirth: LocalDate) : Change()
    data class Street(val street: String) : Change()
    data class City(val city: String) : Change()
    data class ZipCode(val zipCode: String) : Change()
    data class Country(val country: String) : Change()
    data class Failure(val message: TextRef) : Change()
}
