/*
 * Reads the marketing SDK settings from Android resources once, at construction, and substitutes a
 * placeholder when a value is absent or empty. hasMissingValue then checks the key and secret pair
 * for the mode selected by inProduction, plus the notification settings that both modes need.
 * toAirshipConfigOptions turns an instance into SDK options.
 */
package com.dormeria.marketing

import android.content.Context

import com.dormeria.lib.marketing.R

/**
 * Placeholder for a string resource that is missing or empty; the checks below compare against it
 * by equality.
 */
private const val STRING_NOT_PROVIDED = "NOT_PROVIDED"
/**
 * Placeholder for a resource that could not be resolved by name, since getSafeIdentifier maps the
 * 0 from getIdentifier to this value.
 */
private const val IDENTIFIER_NOT_PROVIDED = -1

internal class AirshipConfiguration(context: Context) {
    val inProduction: Boolean =
        context.getSafeBoolean(R.bool.marketing_in_production)

    val analyticsEnabled: Boolean =
        context.getSafeBoolean(R.bool.marketing_analytics_enabled)

    val developmentKey: String =
        context.getSafeString(R.string.marketing_development_key, STRING_NOT_PROVIDED)

    val developmentSecret: String =
        context.getSafeString(R.string.marketing_development_secret, STRING_NOT_PROVIDED)

    val productionKey: String =
        context.getSafeString(R.string.marketing_production_key, STRING_NOT_PROVIDED)

    val productionSecret: String =
        context.getSafeString(R.string.marketing_production_secret, STRING_NOT_PROVIDED)

    /**
     * Name of the channel for displaying notifications
     */
    val notificationChannelName: String =
        context.getSafeString(R.string.marketing_notification_channel_name, STRING_NOT_PROVIDED)

    /**
     * Looked up by name rather than through R, so an app can leave this drawable out without a
     * compile error.
     */
    val notificationIcon: Int =
        context.getSafeIdentifier("marketing_notification_icon", "drawable", IDENTIFIER_NOT_PROVIDED)

    /**
     * Accent color of the notification
     */
    val notificationAccentColor: Int =
        context.getSafeIdentifier("marketing_notification_color", "color", IDENTIFIER_NOT_PROVIDED)

    /**
     * Check if a required key is missing
     */
    fun hasMissingValue(): Boolean {
        // Only the pair for the active mode is checked: in production, a missing development key
        // does not count as missing.
        return if (inProduction) {
            productionKey == STRING_NOT_PROVIDED
                    || productionSecret == STRING_NOT_PROVIDED
                    || hasMissingBaseValues()
        } else {
            developmentKey == STRING_NOT_PROVIDED
                    || developmentSecret == STRING_NOT_PROVIDED
                    || hasMissingBaseValues()
        }
    }

    /**
     * Check if required values are missing, that are always needed
     */
    private fun hasMissingBaseValues(): Boolean {
        return notificationChannelName == STRING_NOT_PROVIDED
                || notificationIcon == IDENTIFIER_NOT_PROVIDED
                || notificationAccentColor == IDENTIFIER_NOT_PROVIDED
    }

    override fun toString(): String =
        "AirshipConfiguration(inProduction=$inProduction, analyticsEnabled=$analyticsEnabled, " +
                "developmentKey='$developmentKey', developmentSecret='$developmentSecret', " +
                "productionKey='$productionKey', productionSecret='$productionSecret', " +
                "notificationChannelName='$notificationChannelName', notificationIcon=$notificationIcon, " +
                "notificationAccentColor=$notificationAccentColor)"

}
