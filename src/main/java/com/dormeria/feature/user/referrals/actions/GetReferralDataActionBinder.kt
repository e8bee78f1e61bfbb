/*
 * Dagger module binding DefaultGetReferralDataAction to the GetReferralDataAction interface for
 * injection.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetReferralDataActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultGetReferralDataAction): GetReferralDataAction
}
