/*
 * Declares a suspending query for whether the marketing SDK is enabled, plus optional user data
 * such as consent.
 */
package com.dormeria.marketing.action

interface GetMarketingConfigurationAction {
    data class Configuration(
        val sdkEnabled: Boolean,
        val data: Data?,
    )

    data class Data(
        val airshipNamedUserId: String?,
        val userAllowedMarketing: Boolean,
        val featureEnabled: Boolean,
    )

    suspend operator fun invoke(): Configuration
}
