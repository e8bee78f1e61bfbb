/*
 * Dagger module that makes DefaultGetInitialReferralDataAction the implementation supplied
 * wherever GetInitialReferralDataAction is injected.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetInitialReferralDataActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultGetInitialReferralDataAction): GetInitialReferralDataAction
}
