package com.dormeria.feature.user.referrals

/**
 * This is the same string as the preference key in ReferralsPromptModule.
 */
private const val REFERRAL_PROMPT_KEY = "didShowReferralPrompt"
