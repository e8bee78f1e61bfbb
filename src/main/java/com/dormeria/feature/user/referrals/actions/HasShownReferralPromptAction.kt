/*
 * Declares an action whose Single reports, wrapped in a Result, whether the referral prompt was
 * shown.
 */
package com.dormeria.feature.user.referrals.actions

import io.reactivex.Single

interface HasShownReferralPromptAction {
    operator fun invoke(): Single<Result>
    data class Result(val didShowReferralPrompt: Boolean)
}
