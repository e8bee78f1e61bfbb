// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship

/** The SDK's features as bit flags (push 4, analytics 16, contacts 64, message center 2, ...). */
class PrivacyManager internal constructor(@Volatile private var enabledFeatures: Int) {
    fun enable(features: Int) = synchronized(this) { enabledFeatures = enabledFeatures or features }
    fun disable(features: Int) = synchronized(this) { enabledFeatures = enabledFeatures and features.inv() }
    fun isEnabled(feature: Int): Boolean = enabledFeatures and feature == feature

    companion object {
        const val FEATURE_MESSAGE_CENTER = 2
        const val FEATURE_PUSH = 4
    }
}
