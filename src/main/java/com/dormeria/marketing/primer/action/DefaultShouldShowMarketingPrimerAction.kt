/*
 * Decides whether to show the marketing primer by zipping two lookups: the bootstrap's marketing
 * automation flag and the first present user profile's allowMarketing choice. A failed bootstrap
 * load counts as the flag being off. If the profile stream fails or completes empty, the returned
 * Single fails instead.
 */
package com.dormeria.marketing.primer.action

import com.dormeria.marketing.action.IsMarketingSupportedAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.plugins.userprofile.presentUserProfile
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional
import javax.inject.Inject

class DefaultShouldShowMarketingPrimerAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
    private val isMarketingSupportedAction: IsMarketingSupportedAction
) : ShouldShowMarketingPrimerAction {

    /**
     * The device check runs inside the zip function, so it is called only after both Singles
     * succeed, once per subscription. The Optional is destructured to its nullable value, so a
     * null choice means the user hasn't chosen yet.
     */
    override fun invoke(): Single<Boolean> =
        Singles.zip(
            marketingFeatureEnabled(),
            userAllowsMarketing()
            // Return true if all of the following are true:
            //   1. Marketing feature is enabled
            //   2. The user hasn't made a marketing choice yet
            //   3. Marketing automation is supported on this device
        ) { marketingFeatureEnabled, (userAllowsMarketing) ->
            isMarketingSupportedAction() && marketingFeatureEnabled && userAllowsMarketing == null
        }

    private fun marketingFeatureEnabled(): Single<Boolean> =
        bootstrapRepository.getBootstrap()
            .map { it.provider.features.marketingAutomation }
            .onErrorReturn { false }

    /**
     * toOptional lets a null allowMarketing travel through the Single, which cannot emit null.
     */
    private fun userAllowsMarketing(): Single<Optional<Boolean>> =
        userProfileRepository.presentUserProfile
            .firstOrError()
            .map { it.allowMarketing.toOptional() }
}
