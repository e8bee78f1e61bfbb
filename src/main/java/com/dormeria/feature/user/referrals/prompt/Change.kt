/*
 * Outcomes of loading initial referral data: success with the prompt's fields, or a field-less
 * error.
 */
package com.dormeria.feature.user.referrals.prompt

internal sealed class Change {

    data class LoadInitialDataSuccess(
        val productName: String,
        val description: String,
        val invitesLeft: Int,
        val code: String,
        val appUrl: String,
    ) : Change()

    object LoadInitialDataError : Change()
}
