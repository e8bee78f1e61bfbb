// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions do not
// fit this app: only the members that the app calls, written from its callers. It answers from the local
// list of places in LocalPlaces.kt instead of from Google's servers.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.LocalPlacesClient
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    private var apiKey: String? = null
    private var locale: Locale = Locale.getDefault()

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale) {
        this.apiKey = apiKey
        this.locale = locale
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** Throws, like the SDK, when [initialize] has not run. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return LocalPlacesClient(locale)
    }
}
