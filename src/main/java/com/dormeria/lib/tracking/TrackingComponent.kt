/*
 * Holds the app-wide tracking graph; instance must be assigned before track is called.
 */
package com.dormeria.lib.tracking

interface TrackingComponent {
    fun trackingConfiguration(): TrackingConfiguration
    fun trackingProvider(): TrackingProvider

    companion object {
        lateinit var instance: TrackingComponent
    }
}
