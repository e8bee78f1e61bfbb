/*
 * Pairs a country code with its display name, with an empty placeholder and a check that both are
 * filled.
 */
package com.dormeria.feature.payment.logpay.account

data class CountryInfo(
    val countryCode: String,
    val displayCountry: String,
) {
    companion object {
        fun empty() = CountryInfo("", "")
    }

    val isNotBlank
        get() = countryCode.isNotBlank() && displayCountry.isNotBlank()
}
