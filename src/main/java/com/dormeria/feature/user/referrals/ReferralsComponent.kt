/*
 * Dagger component for the referrals screen and prompt. It takes shared dependencies from
 * BaseComponent, wires in the listed action and view model binder modules plus
 * ReferralsPromptModule, and exposes the two view models. The factories in
 * ReferralsViewModelFactories build a new component each time they create a view model.
 */
package com.dormeria.feature.user.referrals

import com.dormeria.BaseComponent
import com.dormeria.feature.user.referrals.actions.CanRedeemReferralCodeActionBinder
import com.dormeria.feature.user.referrals.actions.GetAppUrlActionBinder
import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataActionBinder
import com.dormeria.feature.user.referrals.actions.GetProductNameActionBinder
import com.dormeria.feature.user.referrals.actions.GetReferralDataActionBinder
import com.dormeria.feature.user.referrals.actions.RedeemReferralCodeActionBinder
import com.dormeria.feature.user.referrals.actions.ReferralsEnabledActionBinder
import com.dormeria.feature.user.referrals.actions.SetReferralPromptShownActionBinder
import com.dormeria.feature.user.referrals.prompt.ReferralsPromptViewModel
import com.dormeria.feature.user.referrals.prompt.ReferralsPromptViewModelBinder
import com.dormeria.lib.user.actions.GetUserProfileActionBinder
import dagger.Component

/**
 * BaseComponent is a component dependency, so the generated builder needs it set before build()
 * can succeed.
 */
@Component(
    dependencies = [BaseComponent::class],
    modules = [
        // actions
        CanRedeemReferralCodeActionBinder::class,
        GetAppUrlActionBinder::class,
        GetReferralDataActionBinder::class,
        RedeemReferralCodeActionBinder::class,
        GetUserProfileActionBinder::class,
        GetProductNameActionBinder::class,
        SetReferralPromptShownActionBinder::class,
        GetInitialReferralDataActionBinder::class,
        ReferralsEnabledActionBinder::class,
        //viewModels
        ReferralsViewModelBinder::class,
        ReferralsPromptViewModelBinder::class,
        ReferralsPromptModule::class
    ]
)
interface ReferralsComponent {
    fun referralsViewModel(): ReferralsViewModel

    /**
     * Resolved through ReferralsPromptViewModelBinder, using the prompt flag from
     * ReferralsPromptModule.
     */
    fun referralsPromptViewModel(): ReferralsPromptViewModel
}
