/*
 * Turns marketing on through the Airship adapter: it sets the named user id, which may be null,
 * then enables marketing push and analytics.
 */
package com.dormeria.marketing.action

import com.dormeria.marketing.AirshipMarketingAdapter

internal class DefaultInitializeMarketingAction(
    private val airshipMarketingAdapter: AirshipMarketingAdapter,
) : InitializeMarketingAction {
    override suspend operator fun invoke(airshipNamedUserId: String?) {
        airshipMarketingAdapter.setNamedUserId(airshipNamedUserId)
        airshipMarketingAdapter.setMarketingPushEnabled(true)
        airshipMarketingAdapter.setAnalyticsEnabled(true)
    }
}
