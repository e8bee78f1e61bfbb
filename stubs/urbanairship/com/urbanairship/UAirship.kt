// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship

import android.app.Application
import com.urbanairship.contacts.Contact
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushManager

class UAirship private constructor(
    val application: Application,
    val airshipConfigOptions: AirshipConfigOptions
) {
    val privacyManager = PrivacyManager(airshipConfigOptions.enabledFeatures)
    val pushManager = PushManager(application, airshipConfigOptions, privacyManager)
    val contact = Contact()

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        @Volatile
        private var instance: UAirship? = null

        @JvmStatic
        fun isFlying(): Boolean = instance != null

        /** The SDK after take-off; throws before it. */
        @JvmStatic
        fun shared(): UAirship = checkNotNull(instance) { "Take off must be called before shared()" }

        /** Starts the SDK once with [options] (later calls keep the first start) and calls [callback] when ready. */
        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, callback: OnReadyCallback?) {
            val airship = synchronized(this) {
                instance ?: UAirship(application, options).also {
                    instance = it
                    MessageCenter.start(it)
                }
            }
            callback?.onAirshipReady(airship)
        }
    }
}
