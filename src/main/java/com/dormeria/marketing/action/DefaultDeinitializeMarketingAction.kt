/*
 * Turns marketing off on the Airship adapter: it clears the named user, then disables marketing
 * push and analytics, in that order.
 */
package com.dormeria.marketing.action

import com.dormeria.marketing.AirshipMarketingAdapter

internal class DefaultDeinitializeMarketingAction(
    private val airshipMarketingAdapter: AirshipMarketingAdapter,
) : DeinitializeMarketingAction {
    override suspend fun invoke() {
        airshipMarketingAdapter.setNamedUserId(null)
        airshipMarketingAdapter.setMarketingPushEnabled(false)
        airshipMarketingAdapter.setAnalyticsEnabled(false)
    }
}
