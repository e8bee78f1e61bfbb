/*
 * Dagger module binding DefaultSetReferralPromptShownAction as the implementation injected
 * wherever SetReferralPromptShownAction is requested.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class SetReferralPromptShownActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultSetReferralPromptShownAction): SetReferralPromptShownAction
}
