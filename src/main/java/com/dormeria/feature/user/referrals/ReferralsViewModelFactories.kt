/*
 * ViewModelProvider factories that each build a new ReferralsComponent from BaseComponent.instance
 * and return the matching view model. modelClass is ignored and the result is cast unchecked, so
 * each factory must be used only for its own view model type.
 */
package com.dormeria.feature.user.referrals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

private const val REFERRAL_PROMPT_KEY = "didShowReferralPrompt"

object ReferralsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerReferralsComponent.builder()
        .baseComponent(BaseComponent.instance)
        .build()
        .referralsViewModel() as T
}

object ReferralsPromptViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerReferralsComponent.builder()
        .baseComponent(BaseComponent.instance)
        .build()
        .referralsPromptViewModel() as T
}
