/*
 * Declares a synchronous action with no result that marks the referral prompt as shown.
 */
package com.dormeria.feature.user.referrals.actions

interface SetReferralPromptShownAction {
    operator fun invoke()
}
