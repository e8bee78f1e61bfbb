/*
 * Reports referrals as enabled when the bootstrap data's provider features hold a non-null
 * referrals entry.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

class DefaultReferralsEnabledAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : ReferralsEnabledAction {
    /**
     * Any failure while loading or reading bootstrap data yields false, so this Single never
     * fails.
     */
    override fun invoke(): Single<Boolean> = bootstrapRepository.getBootstrap()
        .map { bootstrapData -> bootstrapData.provider.features.referrals != null }
        .onErrorReturnItem(false)
}
