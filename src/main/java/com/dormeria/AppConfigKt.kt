/*
 * Defines the app-wide ten-minute pickup-soon duration that createAppComponent passes into
 * RideModule.
 */
package com.dormeria

import java.time.Duration

val PICKUP_SOON_DURATION: Duration = Duration.ofMinutes(10)
