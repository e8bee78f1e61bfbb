/*
 * Provides the referral prompt flag as a SharedPreferences-backed boolean and builds
 * HasShownReferralPromptAction on top of it.
 */
package com.dormeria.feature.user.referrals

import android.content.SharedPreferences
import com.dormeria.feature.user.referrals.actions.DefaultHasShownReferralPromptAction
import com.dormeria.feature.user.referrals.actions.HasShownReferralPromptAction
import com.dormeria.lib.local.storage.PersistedValue
import com.dormeria.lib.local.storage.persistedBoolean
import dagger.Module
import dagger.Provides

@Module
class ReferralsPromptModule {

    @ReferralPrompt
    @Provides
    fun providesReferralPromptPersistedValue(sharedPreferences: SharedPreferences): PersistedValue<Boolean> =
        sharedPreferences.persistedBoolean("didShowReferralPrompt", false)

    @Provides
    fun provideGetReferralPromptAction(
        @ReferralPrompt referralPromptPersistedValue: PersistedValue<Boolean>
    ): HasShownReferralPromptAction = DefaultHasShownReferralPromptAction(referralPromptPersistedValue)
}
