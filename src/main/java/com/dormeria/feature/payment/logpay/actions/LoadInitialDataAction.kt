/*
 * Invokable action that takes an ISO country code and emits, on a Single, either contact details
 * with a country list and one selected country, or a data-less failure.
 */
package com.dormeria.feature.payment.logpay.actions

import io.reactivex.Single

internal interface LoadInitialDataAction {
    operator fun invoke(isoCountryCode: String): Single<Result>

    sealed class Result {
        data class Success(
            val firstName: String,
            val lastName: String,
            val phoneNumber: String,
            val email: String,
            val countries: List<GetCountriesAction.CountryInfo>,
            val country: GetCountriesAction.CountryInfo
        ) : Result()

        object Failure : Result()
    }
}
