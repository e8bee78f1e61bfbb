/*
 * Contract for supplying selectable countries, each as a country code paired with a human-readable
 * display name.
 */
package com.dormeria.feature.payment.logpay.actions

import io.reactivex.Single

internal interface GetCountriesAction {
    operator fun invoke(): Single<List<CountryInfo>>

    data class CountryInfo(
        val countryCode: String,
        val displayCountry: String,
    )
}
