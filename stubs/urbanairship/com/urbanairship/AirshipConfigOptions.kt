// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship

/** The keys of the mode that [inProduction] picks are the ones in use ([appKey], [appSecret]). */
class AirshipConfigOptions private constructor(builder: Builder) {
    val inProduction = builder.inProduction
    val appKey: String? = if (inProduction) builder.productionAppKey else builder.developmentAppKey
    val appSecret: String? = if (inProduction) builder.productionAppSecret else builder.developmentAppSecret
    val notificationIcon = builder.notificationIcon
    val notificationAccentColor = builder.notificationAccentColor
    val notificationChannel = builder.notificationChannel
    val analyticsEnabled = builder.analyticsEnabled
    val site = builder.site
    val urlAllowList = builder.urlAllowList
    val enabledFeatures = builder.enabledFeatures.fold(0) { all, feature -> all or feature }

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction = false
        internal var notificationIcon = 0
        internal var notificationAccentColor = 0
        internal var notificationChannel: String? = null
        internal var analyticsEnabled = true
        internal var site = "US"
        internal var urlAllowList = emptyArray<String>()
        internal var enabledFeatures = intArrayOf()

        fun setDevelopmentAppKey(key: String) = apply { developmentAppKey = key }
        fun setDevelopmentAppSecret(secret: String) = apply { developmentAppSecret = secret }
        fun setProductionAppKey(key: String) = apply { productionAppKey = key }
        fun setProductionAppSecret(secret: String) = apply { productionAppSecret = secret }
        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setNotificationIcon(icon: Int) = apply { notificationIcon = icon }
        fun setNotificationAccentColor(color: Int) = apply { notificationAccentColor = color }
        fun setNotificationChannel(channel: String) = apply { notificationChannel = channel }
        fun setAnalyticsEnabled(enabled: Boolean) = apply { analyticsEnabled = enabled }
        fun setSite(site: String) = apply { this.site = site }
        fun setUrlAllowList(urls: Array<String>) = apply { urlAllowList = urls }
        fun setEnabledFeatures(vararg features: Int) = apply { enabledFeatures = features }

        fun build(): AirshipConfigOptions {
            check(!(if (inProduction) productionAppKey else developmentAppKey).isNullOrEmpty()) { "App key missing" }
            return AirshipConfigOptions(this)
        }
    }
}
