/*
 * Dagger module that binds DefaultReferralsPromptViewModel as the ReferralsPromptViewModel
 * dependency.
 */
package com.dormeria.feature.user.referrals.prompt

import dagger.Binds
import dagger.Module

@Module
abstract class ReferralsPromptViewModelBinder {
    @Binds
    abstract fun bind(impl: DefaultReferralsPromptViewModel): ReferralsPromptViewModel
}
