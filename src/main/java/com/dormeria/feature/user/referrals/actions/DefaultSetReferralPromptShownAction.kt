/*
 * Marks the referral prompt as shown by writing true into the persisted value qualified by
 * ReferralPrompt.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.feature.user.referrals.ReferralPrompt
import com.dormeria.lib.local.storage.PersistedValue
import javax.inject.Inject

internal class DefaultSetReferralPromptShownAction @Inject constructor(
    @ReferralPrompt private val persistedValue: PersistedValue<@JvmWildcard Boolean>,
) : SetReferralPromptShownAction {
    override fun invoke() {
        // Only ever sets true; nothing here clears the flag.
        persistedValue.value = true
    }
}
