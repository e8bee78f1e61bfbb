/*
 * Declares a suspending operator invoke that takes the ids of the marketing messages to delete.
 */
package com.dormeria.marketing.action

interface DeleteMarketingMessagesAction {

    suspend operator fun invoke(messageIds: Iterable<String>)
}
