package com.dormeria.ui.screens.ride.station.schedules

import javax.inject.Qualifier

/**
 * Qualifies [String] as RideId.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RideId
