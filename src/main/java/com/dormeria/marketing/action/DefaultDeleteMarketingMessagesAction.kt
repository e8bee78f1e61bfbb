/*
 * Deletes marketing messages by passing their ids to the Airship adapter.
 */
package com.dormeria.marketing.action

import com.dormeria.marketing.AirshipMarketingAdapter

internal class DefaultDeleteMarketingMessagesAction(
    private val airshipMarketingAdapter: AirshipMarketingAdapter,
) : DeleteMarketingMessagesAction {
    override suspend fun invoke(messageIds: Iterable<String>) {
        // Converting the ids to a set drops any duplicates before the adapter is called.
        airshipMarketingAdapter.deleteMessages(messageIds.toSet())
    }
}
