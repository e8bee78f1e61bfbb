package com.dormeria.marketing

interface AirshipMarketingAdapter {
    /**
     * Set a named user to identify a user on the Airship side.
     */
    suspend fun setNamedUserId(id: String?)

    /**
     * Enable or disable marketing push
     */
    suspend fun setMarketingPushEnabled(enabled: Boolean)

    /**
     * Enable or disable the marketing analytics
     */
    suspend fun setAnalyticsEnabled(enabled: Boolean)

    /**
     * Both message calls suspend and take message ids.
     */
    suspend fun setMessagesAsRead(messageIds: Collection<String>)

    suspend fun deleteMessages(messageIds: Collection<String>)
}
