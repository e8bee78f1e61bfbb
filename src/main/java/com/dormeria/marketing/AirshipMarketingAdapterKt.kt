/*
 * Converts an AirshipConfiguration into SDK options: both key pairs are passed and inProduction
 * makes the SDK use one of them, while notification settings and analytics come from the
 * configuration and the EU site and a wildcard URL allow list are fixed here.
 */
@file:JvmName("AirshipMarketingAdapterKt")

package com.dormeria.marketing

import com.urbanairship.AirshipConfigOptions

const val TAG = "Airship"

internal fun AirshipConfiguration.toAirshipConfigOptions(): AirshipConfigOptions =
    AirshipConfigOptions.Builder()
        .setDevelopmentAppKey(developmentKey)
        .setDevelopmentAppSecret(developmentSecret)
        .setProductionAppKey(productionKey)
        .setProductionAppSecret(productionSecret)
        .setInProduction(inProduction)
        // Notification appearance: icon, accent color and channel name
        .setNotificationIcon(notificationIcon)
        .setNotificationAccentColor(notificationAccentColor)
        .setNotificationChannel(notificationChannelName)
        .setAnalyticsEnabled(analyticsEnabled)
        .setSite("EU")
        .setUrlAllowList(arrayOf("*"))
        // Airship feature bit flags
        .setEnabledFeatures(64, 2, 1)
        .build()

/**
 * Identifier of the notification channel for marketing notifications, visible only within this
 * module.
 */
internal const val MARKETING_NOTIFICATION_CHANNEL_ID = "com.urbanairship.default"

private const val STRING_NOT_PROVIDED = "NOT_PROVIDED"
private const val IDENTIFIER_NOT_PROVIDED = -1
