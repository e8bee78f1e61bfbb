/*
 * Drives the time picker screen. Every user action becomes a Change pushed into a knot, and each
 * displayed value comes from the knot's state or from a shared error subject. createKnot receives
 * that subject, so the warning text and the confirm button follow whatever errors it emits. Hour,
 * minute and date text all derive from the state's rawTime, and each is deduplicated. Confirming
 * pairs the tap with the latest state to build a BookingTime.
 */
package com.dormeria.lib.time.picker

import com.dormeria.dagger.Device
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.textref.TextRef
import com.dormeria.utils.datetime.TimeProvider

import de.halfbit.knot.Knot

import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle

import java.util.Locale

import javax.inject.Inject

import se.gustavkarlsson.koptional.Optional

internal class DefaultTimePickerViewModel @Inject constructor(
    private val timeProvider: TimeProvider,
    config: TimePickerConfig,
    @Device private val locale: Locale
) : TimePickerViewModel() {

    /**
     * Created with no initial value, so the warning and confirm-enabled streams stay silent until
     * the first error or absence is emitted.
     */
    private val actionErrorSignal = BehaviorSubject.create<Optional<TimeError>>()
    /**
     * Must stay below actionErrorSignal, because initializers run top to bottom and the subject
     * has to exist before it is handed to createKnot.
     */
    private val knot: Knot<State, Change> = createKnot(config, timeProvider, actionErrorSignal)

    /**
     * The neutral title goes with the mode selector, since both use the same flag. Otherwise the
     * initial lounge picks the wording.
     */
    override val titleText: TextRef = when {
        config.isArrivalBasedMatchingEnabled -> TextRef.stringRes(R.string.ride_options_time_title)
        else -> when (config.initialBookingTime.lounge) {
            Lounge.Departure -> TextRef.stringRes(R.string.ride_options_depart_at)
            Lounge.Arrival -> TextRef.stringRes(R.string.ride_options_arrive_by)
        }
    }
    override val modeSelectionVisible: Boolean = config.isArrivalBasedMatchingEnabled
    /**
     * Emits the lounge's ordinal, so the selector's positions must follow Lounge's declaration
     * order.
     */
    override val selectedModePosition: Observable<Int> = knot.state
        .map { state -> state.lounge.ordinal }
        .distinctUntilChanged()
    override val invalidWarningText: Observable<Optional<TextRef>> = actionErrorSignal
        .map { errorOpt ->
            errorOpt.map {
                when (it) {
                    TimeError.IN_PAST -> TextRef.stringRes(R.string.time_in_past_warning)
                    TimeError.TOO_EARLY -> TextRef.stringRes(R.string.time_too_early_warning)
                    TimeError.TOO_LATE -> TextRef.stringRes(R.string.time_in_future_warning)
                }
            }
        }
        .distinctUntilChanged()
    private val selectedTimeUpdates: Observable<ZonedDateTime> = knot.state.map { it.rawTime }
    /**
     * The button is enabled exactly when no error is present.
     */
    override val isConfirmButtonEnabled: Observable<Boolean> = actionErrorSignal.map { it.isAbsent }.distinctUntilChanged()
    override val selectedHour: Observable<Int> = selectedTimeUpdates.map { it.hour }.distinctUntilChanged()
    override val selectedMinute: Observable<Int> = selectedTimeUpdates.map { it.minute }.distinctUntilChanged()
    /**
     * Emits only when the formatted text differs, so changing the hour within the same day emits
     * nothing.
     */
    override val selectedDateText: Observable<String> = selectedTimeUpdates.map { dateTime ->
        getDayString(dateTime)
    }.distinctUntilChanged()

    private val actionConfirmedSubject = PublishSubject.create<Unit>()

    /**
     * withLatestFrom drops any tap that arrives before the knot state has emitted once.
     */
    override val actionConfirmed: Observable<BookingTime> = actionConfirmedSubject
        .withLatestFrom(knot.state) { _, state ->
            val instant = state.rawTime.toInstant()
            // With ad-hoc booking, times within the prebooking offset from now are booked as "depart now"
            val now = timeProvider.now()
            // Suppose the offset is 30 minutes and now is 10:00. A picked 10:20 falls in
            // 10:00..10:30 and books DepartNow. A picked 10:45, or any time when ad-hoc booking is
            // disabled, stays Fixed with the current lounge.
            val adHocRange = if (state.config.isAdhocBookingEnabled) {
                now..now + state.config.prebookingOffsetStart
            } else null
            if (adHocRange?.contains(instant) == true) BookingTime.DepartNow
            else BookingTime.Fixed(instant, state.lounge)
        }

    override fun setLounge(lounge: Lounge) {
        knot.change.accept(Change.SetLounge(lounge))
    }

    override fun setSelectedHour(hour: Int) {
        knot.change.accept(Change.SetSelectedHour(hour))
    }

    override fun setSelectedMinute(minute: Int) {
        knot.change.accept(Change.SetSelectedMinute(minute))
    }

    override fun incrementHour() {
        knot.change.accept(Change.IncrementHour)
    }

    override fun decrementHour() {
        knot.change.accept(Change.DecrementHour)
    }

    override fun incrementDay() {
        knot.change.accept(Change.IncrementDay)
    }

    override fun decrementDay() {
        knot.change.accept(Change.DecrementDay)
    }

    /**
     * PublishSubject keeps no tap for later subscribers, so a confirm made while nothing
     * subscribes to actionConfirmed is lost.
     */
    override fun onConfirm() {
        actionConfirmedSubject.onNext(Unit)
    }

    /**
     * Joins the full weekday name with the medium localized date, using the device locale for
     * both.
     */
    private fun getDayString(dateTime: ZonedDateTime): String {
        val dayOfWeek = dateTime.dayOfWeek.getDisplayName(TextStyle.FULL, locale)
        val dateString = dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
        return "$dayOfWeek $dateString"
    }
}
