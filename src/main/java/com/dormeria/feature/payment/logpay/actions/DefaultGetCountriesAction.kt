/*
 * Builds every ISO country code the JVM knows, each paired with its name in the default locale,
 * and emits the list as one Single.
 */
package com.dormeria.feature.payment.logpay.actions

import io.reactivex.Single

import java.util.Locale

internal class DefaultGetCountriesAction : GetCountriesAction {
    override operator fun invoke(): Single<List<GetCountriesAction.CountryInfo>> {
        // Locale.getISOCountries runs once when invoke is called; only the mapping to names runs
        // per subscription.
        return Single.just(Locale.getISOCountries())
            .map { it.map { isoCountry ->
                GetCountriesAction.CountryInfo(
                    countryCode = isoCountry,
                    displayCountry = Locale("", isoCountry).displayCountry
                )
            }}
    }
}
