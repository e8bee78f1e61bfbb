/*
 * Builds the marketing configuration from a fixed SDK flag plus optional data. The data joins the
 * bootstrap's marketing automation flag with the user profile's Airship named user id and
 * marketing consent. Each source is awaited from Rx in turn, and any failure other than
 * cancellation makes that source null.
 */
package com.dormeria.marketing.action

import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.userprofile.UserProfile
import com.dormeria.plugins.userprofile.UserProfileRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.rx2.await

internal class DefaultGetMarketingConfigurationAction(
    private val bootstrapRepository: BootstrapRepository,
    private val userProfileRepository: UserProfileRepository,
    private val marketingSdkEnabled: Boolean,
) : GetMarketingConfigurationAction {
    override suspend operator fun invoke(): GetMarketingConfigurationAction.Configuration {
        return GetMarketingConfigurationAction.Configuration(
            sdkEnabled = marketingSdkEnabled,
            data = getData(),
        )
    }

    private suspend fun getData(): GetMarketingConfigurationAction.Data? {
        val marketingFeatureEnabled = marketingFeatureEnabled()
        val userProfile = userProfile()

        // Both lookups always run. If either one is null, the data part is null, but sdkEnabled is
        // still reported.
        if (marketingFeatureEnabled == null || userProfile == null) return null

        return GetMarketingConfigurationAction.Data(
            airshipNamedUserId = userProfile.airshipNamedUserId,
            userAllowedMarketing = userProfile.allowMarketing == true,
            featureEnabled = marketingFeatureEnabled,
        )
    }

    private suspend fun marketingFeatureEnabled(): Boolean? {
        return try {
            bootstrapRepository
                .getBootstrap()
                .await()
                .provider
                .features
                .marketingAutomation
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun userProfile(): UserProfile? {
        return try {
            userProfileRepository.userProfile.firstOrError().await().value
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
