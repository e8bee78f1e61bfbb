/*
 * Groups the marketing message inbox with three on/off feature flags for payment options, promo
 * codes and referrals.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.marketing.action.StreamMarketingMessagesAction

data class NavigationDrawerFeatures(
    val inbox: StreamMarketingMessagesAction.Inbox,
    val paymentOptionEnabled: Boolean,
    val promoCodesEnabled: Boolean,
    val referralsEnabled: Boolean
)
