/*
 * Dagger module binding DefaultReferralsEnabledAction as the ReferralsEnabledAction
 * implementation; unlike the other binders here, it is public.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ReferralsEnabledActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultReferralsEnabledAction): ReferralsEnabledAction
}
