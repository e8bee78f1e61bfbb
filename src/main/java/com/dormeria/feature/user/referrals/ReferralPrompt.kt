/*
 * Dagger qualifier tagging the persisted flag for whether the referral prompt appeared.
 */
package com.dormeria.feature.user.referrals

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReferralPrompt
