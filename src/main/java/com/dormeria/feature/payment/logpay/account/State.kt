/*
 * Models the phases of a personal-details form as a sealed hierarchy: Initial carries nothing,
 * Loading and Ready carry the same form fields through WithData, and Done carries only a nullable
 * navigation Destination. Loading and Ready differ in their default gender list.
 */
package com.dormeria.feature.payment.logpay.account

import com.dormeria.lib.navigator.destination.Destination
import java.time.LocalDate

sealed class State {
    /**
     * Loading and Ready both implement this, so code can read the form fields from either state
     * without checking which one it holds.
     */
    sealed interface WithData {
        val firstName: String
        val lastName: String
        val email: String
        val phoneNumber: String
        /**
         * Null here means no gender or birth date has been set, since these have no empty-string
         * default like the text fields.
         */
        val gender: Gender?
        val dateOfBirth: LocalDate?
        val street: String
        val zipCode: String
        val city: String
        val selectedCountry: CountryInfo
        val countries: List<CountryInfo>
        val genders: List<Gender>
    }

    object Initial : State()

    /**
     * With defaults, genders is empty here.
     */
    data class Loading(
        override val firstName: String = "",
        override val lastName: String = "",
        override val email: String = "",
        override val phoneNumber: String = "",
        override val gender: Gender? = null,
        override val dateOfBirth: LocalDate? = null,
        override val street: String = "",
        override val zipCode: String = "",
        override val city: String = "",
        override val selectedCountry: CountryInfo = CountryInfo.empty(),
        override val countries: List<CountryInfo> = listOf(),
        override val genders: List<Gender> = listOf(),
    ) : State(), WithData

    data class Ready(
        override val firstName: String = "",
        override val lastName: String = "",
        override val email: String = "",
        override val phoneNumber: String = "",
        override val gender: Gender? = null,
        override val dateOfBirth: LocalDate? = null,
        override val street: String = "",
        override val zipCode: String = "",
        override val city: String = "",
        override val selectedCountry: CountryInfo = CountryInfo.empty(),
        override val countries: List<CountryInfo> = listOf(),
        override val genders: List<Gender> = listOf(Gender.Male(), Gender.Female(), Gender.Diverse()),
    ) : State(), WithData

    data class Done(val destination: Destination?) : State()
}
