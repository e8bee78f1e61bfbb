/*
 * Referral details for display: description, invitations left, code and share message.
 */
package com.dormeria.feature.user.referrals.model

import com.dormeria.textref.TextRef

data class ReferralData(
    val description: String,
    val invitationsLeft: Int,
    val code: String,
    val message: TextRef,
)
