/*
 * Loads the data that prefills a LogPay form. The user profile and the country list are fetched
 * together, then the profile's names, phone and email, plus the country resolved from the given
 * ISO code, are packed into one Success. Any profile result other than Success gives Failure and
 * discards the countries.
 */
package com.dormeria.feature.payment.logpay.actions

import com.dormeria.lib.user.actions.GetUserProfileAction

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class DefaultLoadInitialDataAction(
    private val getCountriesAction: GetCountriesAction,
    private val getUserProfileAction: GetUserProfileAction,
) : LoadInitialDataAction {

    override operator fun invoke(isoCountryCode: String): Single<LoadInitialDataAction.Result> {
        return Singles.zip(getUserProfileAction(), getCountriesAction())
            .map { result ->
                val (userProfileResult, countries) = result
                if (userProfileResult !is GetUserProfileAction.Result.Success) {
                    return@map LoadInitialDataAction.Result.Failure
                }
                val userProfile = userProfileResult.userProfile
                // Missing first or last names become empty strings, while phone and email pass
                // through unchanged.
                LoadInitialDataAction.Result.Success(
                    firstName = userProfile.firstName.orEmpty(),
                    lastName = userProfile.lastName.orEmpty(),
                    phoneNumber = userProfile.phoneNumber,
                    email = userProfile.emailAddress,
                    countries = countries,
                    country = resolveCountryFromIsoCode(isoCountryCode)
                )
            }
    }
}
