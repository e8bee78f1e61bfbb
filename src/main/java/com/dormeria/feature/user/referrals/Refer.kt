/*
 * Referral invite section: none, or description, remaining invite count and code.
 */
package com.dormeria.feature.user.referrals

sealed class Refer {
    object NoInvites : Refer()

    data class HasInvites(val description: String, val invitesLeft: Int, val code: String) : Refer()
}
