/*
 * Binds DefaultReferralsViewModel as the ReferralsViewModel that ReferralsComponent returns.
 */
package com.dormeria.feature.user.referrals

import dagger.Binds
import dagger.Module

@Module
internal abstract class ReferralsViewModelBinder {
    @Binds
    abstract fun bind(impl: DefaultReferralsViewModel): ReferralsViewModel
}
