/*
 * Turns an incoming Intent into a ride status destination when it carries a ride id extra. The
 * nested Binder module has Dagger add this parser to a set of DeepLinkParser implementations.
 */
package com.dormeria.ui.navigation.firebase

import android.content.Intent
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Inject

class FirebaseRideDeepLinkParser @Inject constructor() : DeepLinkParser {
    @Module
    interface Binder {
        @Binds
        @IntoSet
        fun bind(implementation: FirebaseRideDeepLinkParser): DeepLinkParser
    }

    override fun parse(intent: Intent): Destination? {
        // Returns null when the extra is absent, so an intent without a ride id gives no
        // destination.
        val rideId = intent.getStringExtra(FIREBASE_RIDE_ID) ?: return null
        return Destination.Ride.Status(rideId, false)
    }
}

/**
 * Key of the string extra that parse reads the ride id from.
 */
const val FIREBASE_RIDE_ID = "ride_id"
