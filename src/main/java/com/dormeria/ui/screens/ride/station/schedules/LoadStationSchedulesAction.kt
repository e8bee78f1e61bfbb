/*
 * Declares the contract for loading a ride's station schedules: invoking it with a ride id and a
 * schedules URL emits one Result, either schedules with their time zone or an error.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.api.models.ApiSchedule
import com.dormeria.textref.TextRef
import io.reactivex.Single
import java.time.ZoneId

interface LoadStationSchedulesAction {

    operator fun invoke(rideId: String, schedulesUrl: String): Single<Result>

    /**
     * Contains possible [Result] types for the [LoadStationSchedulesAction].
     */
    sealed class Result {

        data class Success(val schedules: List<ApiSchedule>, val timezone: ZoneId) : Result()

        sealed class Error {

            object ConnectivityError : Result()

            data class UnknownError(val message: TextRef?) : Result()
        }
    }
}
