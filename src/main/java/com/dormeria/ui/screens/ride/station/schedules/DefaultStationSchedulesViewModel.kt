/*
 * Backs the station schedules screen with a Knot state machine built from the injected actions,
 * formatters, ride observer and ride id. The view reads loading, schedules and drop-off time as
 * streams derived from the knot's state, while errors travel through a separate PublishSubject
 * that only delivers to subscribers present when a message is emitted. refreshSchedules pushes a
 * FetchSchedules change carrying the injected ride id and schedules URL. The knot is added to
 * disposables so it is torn down with the view model.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DefaultStationSchedulesViewModel @Inject constructor(
    getAllProductsAction: GetAllProductsAction,
    loadStationSchedulesAction: LoadStationSchedulesAction,
    private val timeFormatter: TimeFormatter,
    timeRangeFormatter: TimeRangeFormatter,
    rideObserver: RideObserver,
    @RideId private val rideId: String,
    @SchedulesUrl private val schedulesUrl: String
) : StationSchedulesViewModel() {

    /**
     * Passed to createKnot and also exposed directly as error, so error messages bypass the state
     * streams.
     */
    private val errorSubject: PublishSubject<TextRef> = PublishSubject.create()

    private val knot: Knot<State, Change> = createKnot(
        getAllProductsAction = getAllProductsAction,
        loadStationSchedulesAction = loadStationSchedulesAction,
        errorSubject = errorSubject,
        rideObserver = rideObserver,
        timeFormatter = timeFormatter,
        timeRangeFormatter = timeRangeFormatter,
        rideId = rideId
    )

    init {
        disposables += knot
    }

    /**
     * Each state stream uses distinctUntilChanged, so it emits only when its own derived value
     * changes, not on every unrelated state change.
     */
    override val loading: Observable<Boolean> =
        knot.state
            .map { it.fetchingSchedules }
            .distinctUntilChanged()

    override val schedules: Observable<List<ScheduleItem>> =
        knot.state
            .map { it.toSchedulesList(timeFormatter) }
            .distinctUntilChanged()

    override val error: PublishSubject<TextRef> = errorSubject

    override val dropOffTime: Observable<String> =
        knot.state
            .map { it.dropOffTime }
            .distinctUntilChanged()

    override fun refreshSchedules() {
        knot.change.accept(Change.FetchSchedules(rideId, schedulesUrl))
    }
}
