/*
 * Builds a country entry from an ISO region code, named in the default display locale; a malformed
 * code makes Locale.Builder throw.
 */
package com.dormeria.feature.payment.logpay.actions

import java.util.Locale

internal fun resolveCountryFromIsoCode(isoCode: String): GetCountriesAction.CountryInfo {
    val displayCountry = Locale.Builder().setRegion(isoCode).build().displayCountry
    return GetCountriesAction.CountryInfo(isoCode, displayCountry)
}
