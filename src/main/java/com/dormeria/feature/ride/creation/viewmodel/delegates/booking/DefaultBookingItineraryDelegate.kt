/*
 * Turns the ride-creation knot's booking state into the itinerary rows, header text and directions
 * events that the booking screen reads. Each row observable reads the ride data of a Step.Booking
 * step and formats addresses and times in the ride's timezone. A state without that data yields
 * Absent. Clicks travel the other way: the handlers push an ItineraryChange into the knot, and the
 * reducers registered in registerPrime keep the state and emit a directions signal as an action.
 * The action watcher then forwards that signal to the subject behind actionGoogleMapsDirections,
 * so the click path depends on registerPrime, which holds this class's only reducers and watcher
 * for those changes.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.content.res.Resources
import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.widgets.itinerary.ItineraryItem
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.utils.datetime.TimeProvider
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import java.time.Duration
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

@RideCreationScope
internal class DefaultBookingItineraryDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val timeProvider: TimeProvider,
    private val resources: Resources,
    private val timeFormatter: TimeFormatter,
    private val timeRangeFormatter: TimeRangeFormatter,
    private val addressFormatter: AddressFormatter
) : PrimeRegistrar<State>, BookingItineraryDelegate {

    /**
     * Bridges reducer actions to the view. A PublishSubject passes on only the signals emitted
     * after a subscriber has attached, so a click signal sent before subscription is not replayed.
     */
    private val signalSubject: PublishSubject<ItinerarySignal> = PublishSubject.create()

    /**
     * Absent when the origin is folded into the pickup row through useOriginInsteadOfPickup. The
     * walking text comes from the pickup's walking duration, so with no pickup it reads as zero
     * minutes.
     */
    override val origin: Observable<Optional<ItineraryItem>> =
        knot.state.mapDistinctWhenReady {
            val rideData = (it.step as? Step.Booking)?.info?.rideData ?: return@mapDistinctWhenReady Absent
            if (rideData.useOriginInsteadOfPickup) {
                Absent
            } else {
                ItineraryItem(
                    location = addressFormatter.format(rideData.origin),
                    time = formatTime(it.step, rideData.origin.displayTimesObject),
                    walkingText = rideData.pickup?.walkingDuration.formatWalkingDuration()
                ).toOptional()
            }
        }

    /**
     * Unlike origin, this emits bare items. The Optional is unwrapped through mapNotNull on its
     * value, so a ride without a pickup gives a null value at that step instead of an item.
     */
    override val pickup: Observable<ItineraryItem> =
        knot.state.mapDistinctWhenReady {
            val rideData = (it.step as? Step.Booking)?.info?.rideData ?: return@mapDistinctWhenReady Absent
            rideData.pickup?.let { pickup ->
                ItineraryItem(
                    location = addressFormatter.format(pickup),
                    time = formatTime(it.step, pickup.displayTimesObject)
                )
            }.toOptional()
        }.mapNotNull { it.value }

    override val dropoff: Observable<ItineraryItem> =
        knot.state.mapDistinctWhenReady {
            val rideData = (it.step as? Step.Booking)?.info?.rideData ?: return@mapDistinctWhenReady Absent
            // This row and destination split the flag between them. When it is true, this row
            // shows the destination and destination emits Absent. When it is false, this row shows
            // the dropoff, or null if there is none.
            when (rideData.useDestinationInsteadOfDropoff) {
                true -> it.createDestinationItineraryItem(rideData)
                false -> it.createDropoffItineraryItem()
            }.toOptional()
        }.mapNotNull { it.value }

    override val destination: Observable<Optional<ItineraryItem>> =
        knot.state.mapDistinctWhenReady {
            val rideData = (it.step as? Step.Booking)?.info?.rideData ?: return@mapDistinctWhenReady Absent
            if (rideData.useDestinationInsteadOfDropoff) {
                Absent
            } else {
                // The walking text uses the dropoff's walking duration, and reads as zero minutes
                // when there is no dropoff.
                ItineraryItem(
                    location = addressFormatter.format(rideData.destination),
                    time = formatTime(it.step, rideData.destination.displayTimesObject),
                    walkingText = rideData.dropoff?.walkingDuration.formatWalkingDuration()
                ).toOptional()
            }
        }

    override val bookingDateAndPassengers: Observable<TextRef> =
        knot.state.mapDistinctWhenReady { state ->
            val rideData = (state.step as? Step.Booking)?.info?.rideData ?: return@mapDistinctWhenReady Absent
            // Only the first origin display time supplies the date. An empty list gives Absent,
            // which textOrEmpty turns into TextRef.EMPTY, so this stream still emits text.
            rideData.origin.displayTimes.getOrNull(0)?.let {
                val date = TextRef.string(
                    timeFormatter.format(it, rideData.timezone, TimeFormatter.Style.DAY).toString()
                )
                // The count serves both as the plural quantity and as the format argument. For
                // example, three passengers select the plural form for 3 and print 3.
                val passengerCount = rideData.passengers.size
                val passengers = TextRef.pluralsRes(
                    R.plurals.ride_options_number_of_passengers,
                    passengerCount,
                    passengerCount
                )
                TextRef.string(
                    "%s — %s",
                    date,
                    passengers
                ).toOptional()
            } ?: Absent
        }.map(
            ::textOrEmpty
        )

    /**
     * Only navigation signals from signalSubject pass through, each unwrapped to its pair of start
     * and end locations.
     */
    override val actionGoogleMapsDirections: Observable<Pair<ApiLocation, ApiLocation>> =
        signalSubject.ofType<ItinerarySignal.NavigateToGoogleMapsDirectionsSignal>()
            .map(::toDirectionsPair)

    private fun textOrEmpty(it: Optional<TextRef>) = it.value ?: TextRef.EMPTY

    private fun toDirectionsPair(signal: ItinerarySignal.NavigateToGoogleMapsDirectionsSignal): Pair<ApiLocation, ApiLocation> {
        return signal.value
    }

    override fun onRouteToPickupClicked() {
        // Handled by the RouteToPickupClicked reducer registered in registerPrime.
        knot.change.accept(ItineraryChange.RouteToPickupClicked)
    }

    override fun onRouteToDestinationClicked() {
        knot.change.accept(ItineraryChange.RouteToDestinationClicked)
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<ItineraryChange, Action> {
            changes {
                reduce<ItineraryChange.RouteToPickupClicked> {
                    // Outside a ready booking, the state is returned unchanged with a null action.
                    if (this is State.Ready && step is Step.Booking) {
                        val rideData = (step as Step.Booking).info?.rideData
                        // The route runs from the origin to the pickup. Without ride data or a
                        // pickup, the signal passed to this + signal is null.
                        val signal = rideData?.pickup?.let {
                            ItinerarySignal.NavigateToGoogleMapsDirectionsSignal(
                                rideData.origin to it
                            )
                        }

                        this + signal
                    } else {
                        Effect.WithAction(this, null)
                    }
                }

                reduce<ItineraryChange.RouteToDestinationClicked> {
                    if (this is State.Ready && step is Step.Booking) {
                        val rideData = (step as Step.Booking).info?.rideData
                        // Mirrors the pickup case at the other end of the ride: the route runs
                        // from the dropoff to the destination, and the signal is null when there
                        // is no dropoff.
                        val signal = rideData?.dropoff?.let {
                            ItinerarySignal.NavigateToGoogleMapsDirectionsSignal(
                                it to rideData.destination
                            )
                        }

                        this + signal
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
            }

            actions {
                // Every ItinerarySignal action is pushed into signalSubject, where
                // actionGoogleMapsDirections picks it up.
                watch<ItinerarySignal> { signal ->
                    signalSubject.onNext(signal)
                }
            }
        }
    }

    /**
     * Picks the format from the DisplayTimes kind: a single time in TIME style, or a range through
     * the range formatter, both in the ride's timezone. Any other kind, or a step that is not a
     * booking with ride data, yields an empty string.
     */
    private fun formatTime(step: Step, displayTimes: DisplayTimes): CharSequence {
        val rideData = (step as? Step.Booking)?.info?.rideData ?: return ""
        return when (displayTimes) {
            is DisplayTimes.Single ->
                timeFormatter.format(displayTimes.time, rideData.timezone, TimeFormatter.Style.TIME)
            is DisplayTimes.Range ->
                timeRangeFormatter.format(displayTimes.range, rideData.timezone)
            else -> ""
        }
    }

    /**
     * Null counts as zero seconds, and toMinutes truncates, so 150 seconds give 2 minutes and 59
     * seconds give 0. The minute count is both the plural quantity and the format argument.
     */
    private fun Long?.formatWalkingDuration(): CharSequence {
        val seconds = this ?: 0L
        val minutes = Duration.ofSeconds(seconds).toMinutes().toInt()
        return resources.getQuantityString(R.plurals.ride_walking_time, minutes, minutes)
    }

    /**
     * Returns null when there is no booking ride data or no dropoff, which the dropoff stream then
     * leaves without an item.
     */
    private fun State.Ready.createDropoffItineraryItem(): ItineraryItem? {
        val rideData = (step as? Step.Booking)?.info?.rideData
        val dropoff = rideData?.dropoff ?: return null
        val time = formatTime(step, dropoff.displayTimesObject)
        // Transport icons are only shown while the station's schedule is visible
        val scheduleVisible = dropoff.station?.let {
            isPublicTransportScheduleVisible(
                publicTransportSchedule = it.publicTransportScheduleUrl,
                now = timeProvider.now(),
                departure = dropoff.time
            )
        } ?: false
        // Without a station, or while the schedule is not visible, icons stay null.
        val icons = if (scheduleVisible) dropoff.station?.publicTransportTypes?.toIcons() else null
        return ItineraryItem(
            location = addressFormatter.format(dropoff),
            time = time,
            publicTransportOptions = icons
        )
    }

    private fun State.Ready.createDestinationItineraryItem(rideData: RideData): ItineraryItem {
        // Falls back to the destination's times when the dropoff has no usable ones
        val time = if (rideData.dropoff.displayTimesObject is DisplayTimes.MissingOrFaulty) {
            formatTime(step, rideData.destination.displayTimesObject)
        } else {
            formatTime(step, rideData.dropoff.displayTimesObject)
        }
        // Only location and time are passed, so this call gives the row no walking text or
        // transport icons.
        return ItineraryItem(
            location = addressFormatter.format(rideData.destination),
            time = time,
        )
    }
}
