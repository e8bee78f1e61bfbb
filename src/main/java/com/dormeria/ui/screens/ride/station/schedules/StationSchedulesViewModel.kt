package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

/**
 * This is the contract the fragment binds to. Loading drives the refresh indicator, error a
 * snackbar, and schedules the list.
 */
abstract class StationSchedulesViewModel : AutoDisposingViewModel() {
    abstract val loading: Observable<Boolean>
    abstract val error: Observable<TextRef>
    abstract val schedules: Observable<List<ScheduleItem>>
    abstract val dropOffTime: Observable<String>

    abstract fun refreshSchedules()
}
