/*
 * Tells Dagger to supply DefaultCanRedeemReferralCodeAction wherever a CanRedeemReferralCodeAction
 * is injected.
 */
package com.dormeria.feature.user.referrals.actions

import dagger.Binds
import dagger.Module

@Module
abstract class CanRedeemReferralCodeActionBinder {

    @Binds
    abstract fun bind(
        implementation: DefaultCanRedeemReferralCodeAction
    ): CanRedeemReferralCodeAction
}
