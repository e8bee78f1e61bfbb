/*
 * Exposes the marketing actions and the Message Center streamer from the dependency graph. The
 * companion's instance is a lateinit holder that must be set before any read, because reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package com.dormeria.marketing

import com.dormeria.marketing.action.DeleteMarketingMessagesAction
import com.dormeria.marketing.action.IsMarketingSupportedAction
import com.dormeria.marketing.action.SetMarketingForUserAction
import com.dormeria.marketing.action.StreamMarketingMessagesAction

interface MarketingComponent {
    /**
     * @see [DeleteMarketingMessagesAction]
     */
    fun deleteMarketingMessagesAction(): DeleteMarketingMessagesAction

    /**
     * @see [IsMarketingSupportedAction]
     */
    fun isMarketingSupportedAction(): IsMarketingSupportedAction

    /**
     * @see [MessageCenterStreamer]
     */
    fun messageCenterStream(): MessageCenterStreamer

    /**
     * @see [SetMarketingForUserAction]
     */
    fun setMarketingForUserAction(): SetMarketingForUserAction

    /**
     * @see [StreamMarketingMessagesAction]
     */
    fun streamMarketingMessagesAction(): StreamMarketingMessagesAction

    companion object {
        lateinit var instance: MarketingComponent
    }
}
