/*
 * Reports whether the referral prompt has been shown, reading the persisted flag behind the
 * ReferralPrompt qualifier.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.feature.user.referrals.ReferralPrompt
import com.dormeria.lib.local.storage.PersistedValue
import io.reactivex.Single
import javax.inject.Inject

/**
 * Check whether referral prompt has been shown
 */
class DefaultHasShownReferralPromptAction @Inject constructor(
    @ReferralPrompt private val didShowReferralPrompt: PersistedValue<Boolean>
) : HasShownReferralPromptAction {

    /**
     * The flag is read once, when invoke is called, not when the Single is subscribed.
     */
    override fun invoke(): Single<HasShownReferralPromptAction.Result> =
        Single.just(
            HasShownReferralPromptAction.Result(didShowReferralPrompt.value)
        )
}
