package com.dormeria.ui.screens.ride.station.schedules

import javax.inject.Qualifier

/**
 * Qualifies [String] as SchedulesUrl.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SchedulesUrl
