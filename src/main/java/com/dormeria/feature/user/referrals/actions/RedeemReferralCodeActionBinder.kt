/*
 * Dagger module binding DefaultRedeemReferralCodeAction to the RedeemReferralCodeAction interface
 * for injection.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class RedeemReferralCodeActionBinder {
    @Binds
    abstract fun bind(implementation: DefaultRedeemReferralCodeAction): RedeemReferralCodeAction
}
