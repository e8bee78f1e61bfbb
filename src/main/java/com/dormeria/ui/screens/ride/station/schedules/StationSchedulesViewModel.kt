/*
 * Drives the station schedules screen with a Knot state machine. Fetch requests pass through the
 * reducer, which keeps at most one LoadStationSchedulesAction call pending, stores the returned
 * schedules and timezone, and sends failure text to the injected error subject. An event source
 * pairs the observed ride with the product list to derive a formatted drop-off time. The helpers
 * at the end turn stored ApiSchedule entries into ScheduleItem rows with formatted times, a delay
 * colour and the best-known platform.
 */
package com.dormeria.ui.screens.ride.station.schedules

import androidx.annotation.ColorRes
import com.dormeria.R
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiPublicTransportType
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiSchedule
import com.dormeria.api.models.hasDifferentDropoffAndDestinationPoints
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.ride.status.model.DisplayTimes
import com.dormeria.ui.screens.ride.status.model.displayTimesObject
import com.dormeria.ui.screens.ride.toIcon
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * This is the contract the fragment binds to: refreshSchedules is the only input, and the four
 * streams are outputs.
 */
abstract class StationSchedulesViewModel : AutoDisposingViewModel() {
    abstract val loading: Observable<Boolean>
    abstract val error: Observable<TextRef>
    abstract val schedules: Observable<List<ScheduleItem>>
    abstract val dropOffTime: Observable<String>

    abstract fun refreshSchedules()
}

/**
 * rideId selects which ride the drop-off event source observes. The formatters are used only for
 * the drop-off time.
 */
internal fun createKnot(
    getAllProductsAction: GetAllProductsAction,
    loadStationSchedulesAction: LoadStationSchedulesAction,
    errorSubject: Subject<TextRef>,
    rideObserver: RideObserver,
    timeFormatter: TimeFormatter,
    timeRangeFormatter: TimeRangeFormatter,
    rideId: String,
) = knot<State, Change, Action> {
    enableLogging(TAG)
    state { initial = State() }
    changes {
        reduce { change ->
            when (change) {
                is Change.FetchSchedules ->
                    if (fetchingSchedules) {
                        // A fetch that arrives while another is pending leaves the state unchanged
                        // and starts no request, so repeated resumes or swipes do not stack calls.
                        only
                    } else {
                        // Marks the fetch as pending and emits the action that performs it.
                        // Success and Failure both clear the flag, and a Failure whose message is
                        // null attaches no error action.
                        copy(fetchingSchedules = true) + Action.FetchSchedules(change.rideId, change.schedulesUrl)
                    }
                is Change.FetchSchedules.Success -> copy(schedules = change.schedules, timezone = change.timezone, fetchingSchedules = false).only
                is Change.FetchSchedules.Failure -> copy(fetchingSchedules = false) + change.message?.let { Action.DisplayError(it) }
                is Change.DropOffTimeUpdated -> copy(dropOffTime = change.dropOffTime).only
                is Change.DropOffTimeError -> copy(fetchingSchedules = false) +
                    Action.DisplayError(TextRef.stringRes(R.string.common_error_generic))
            }
        }
    }
    events {
        source {
            // combineLatest waits until both the filtered ride stream and the product list have
            // emitted, then re-pairs the latest of each. Rides failing
            // hasDifferentDropoffAndDestinationPoints never pass the filter, so they produce no
            // drop-off change.
            Observable.combineLatest(
                rideObserver.observeRide(rideId)
                    .filter { it.hasDifferentDropoffAndDestinationPoints },
                getAllProductsAction()
                    .map {
                        when (it) {
                            is GetAllProductsAction.Result.Success -> it.products
                            // A failed product load becomes an empty list, so the lookup below
                            // finds no product and the source emits DropOffTimeError.
                            GetAllProductsAction.Result.Error -> emptyList()
                        }
                    }.toObservable(),
                BiFunction { ride: ApiRideResponse, products: List<ApiProduct> ->
                    val product = products.firstOrNull { it.id == ride.productId }
                    ride to product
                },
            )
                .map { (response, product) ->
                    if (product != null) {
                        // The time is formatted in the matched product's timezone. A missing or
                        // faulty time yields an empty string, not an error.
                        val dropOffTime = when (val time = response.dropoff.displayTimesObject) {
                            DisplayTimes.MissingOrFaulty -> ""
                            is DisplayTimes.Range ->
                                timeRangeFormatter.format(time.range, product.timezone).toString()
                            is DisplayTimes.Single ->
                                timeFormatter.format(time.time, product.timezone, TimeFormatter.Style.TIME).toString()
                        }
                        dropOffTime
                            .let { Change.DropOffTimeUpdated(it) }
                    } else {
                        Change.DropOffTimeError
                    }
                }
        }
    }
    actions {
        perform<Action.FetchSchedules> {
            // Each request's result is mapped to a Change. ConnectivityError gets the common
            // no-connection text, while UnknownError passes its own message through.
            flatMapSingle { fetchScheduleAction ->
                loadStationSchedulesAction(fetchScheduleAction.rideId, fetchScheduleAction.schedulesUrl)
                    .map {
                        when (it) {
                            LoadStationSchedulesAction.Result.Error.ConnectivityError -> Change.FetchSchedules.Failure(TextRef.stringRes(R.string.common_no_connection))
                            is LoadStationSchedulesAction.Result.Success -> Change.FetchSchedules.Success(it.schedules, it.timezone)
                            is LoadStationSchedulesAction.Result.Error.UnknownError -> Change.FetchSchedules.Failure(it.message)
                        }
                    }
            }
        }
        // Only pushes the text onto errorSubject; the state is not changed.
        watch<Action.DisplayError> {
            errorSubject.onNext(it.message)
        }
    }
}

/**
 * checkNotNull runs once per kept schedule, so a null timezone throws IllegalStateException only
 * when at least one supported schedule is stored.
 */
internal fun State.toSchedulesList(
    timeFormatter: TimeFormatter,
) = schedules.schedulesToItems(timeFormatter, getTimezone())

/**
 * Unsupported transport types are dropped before mapping, so they never become rows.
 */
private fun List<ApiSchedule>.schedulesToItems(timeFormatter: TimeFormatter, zoneId: ZoneId?) = filter { apiSchedule ->
    apiSchedule.transportType != ApiPublicTransportType.UNSUPPORTED
}.map { apiSchedule -> apiSchedule.scheduleToItem(timeFormatter, checkNotNull(zoneId)) }

/**
 * currentPlatform is preferred over scheduledPlatform. currentDeparture and its colour stay null
 * when there is no live departure time.
 */
private fun ApiSchedule.scheduleToItem(timeFormatter: TimeFormatter, timezone: ZoneId) = ScheduleItem(
    icon = transportType.toIcon(),
    scheduledDeparture = timeFormatter
        .format(scheduledDeparture, timezone, TimeFormatter.Style.TIME)
        .toString(),
    currentDeparture = currentDeparture?.let { timeFormatter.format(it, timezone, TimeFormatter.Style.TIME).toString() },
    currentTimeColor = getDepartureColor(scheduledDeparture, currentDeparture),
    name = name,
    direction = direction,
    platform = currentPlatform ?: scheduledPlatform,
)

// Departures later than DELAY_TIME minutes past the schedule are shown as delayed.
@ColorRes
private fun getDepartureColor(scheduledTime: Instant, currentTime: Instant?): Int? = when {
    currentTime == null -> null
    // The check is strictly after the schedule plus DELAY_TIME. For a 10:00 departure, 10:05 stays
    // on time and 10:06 is delayed, and an early departure also counts as on time.
    currentTime.isAfter(scheduledTime.plus(DELAY_TIME, ChronoUnit.MINUTES)) -> R.color.scheduleDelayed
    else -> R.color.scheduleOnTime
}

private const val TAG = "StationSchedules"
private const val DELAY_TIME = 5L
