/*
 * Dagger module that passes the given RatingArgs into the graph and supplies a referrals-enabled
 * check backed by the bootstrap repository, so each set of arguments needs its own instance.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.feature.user.referrals.actions.DefaultReferralsEnabledAction
import com.dormeria.feature.user.referrals.actions.ReferralsEnabledAction
import com.dormeria.plugins.bootstrap.BootstrapRepository

import dagger.Module
import dagger.Provides

@Module
class RatingArgsModule(private val args: RatingArgs) {

    @Provides
    fun provideArgs(): RatingArgs = args

    @Provides
    fun provideReferralsEnabledAction(
        bootstrapRepository: BootstrapRepository
    ): ReferralsEnabledAction = DefaultReferralsEnabledAction(bootstrapRepository)
}
