package com.dormeria.lib.navigator.deeplink

import android.content.Intent

import com.dormeria.lib.navigator.destination.Destination

/**
 * Allows a way to get the Destination from an arbitrary intent
 */
interface DeepLinkParser {
    /**
     * Returns null when the intent maps to no Destination.
     */
    fun parse(intent: Intent): Destination?
}
