package com.dormeria.ui.screens.main

import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.datetime.TimeOffsetProvider
import io.reactivex.Observable
import java.time.Duration
import javax.inject.Inject

private const val DEFAULT_WARNING_THRESHOLD_MINUTES = 3L

/**
 * A view model that relays the time offset between server time and client time if it is too high.
 *
 * @param warningThresholdDuration The duration threshold when a warning should be shown.
 */
class ClientTimeOffsetViewModel(
    timeOffsetProvider: TimeOffsetProvider,
    warningThresholdDuration: Duration,
) : AutoDisposingViewModel() {

    init {
        // Zero or negative thresholds are rejected, so the filter below always compares the
        // absolute offset against a strictly positive duration.
        require(warningThresholdDuration > Duration.ZERO) {
            "Warning threshold duration must be positive: $warningThresholdDuration"
        }
    }

    @Suppress("RedundantUnitExpression")
    val actionShowTimeOffsetWarning: Observable<Unit>

    /**
     * Injected instances use the default threshold of three minutes.
     */
    @Inject constructor(
        timeOffsetProvider: TimeOffsetProvider,
    ) : this(
        timeOffsetProvider,
        Duration.ofMinutes(DEFAULT_WARNING_THRESHOLD_MINUTES)
    )

    private var showWarning = true

    /**
     * serialize() keeps the check and reset of showWarning in sequence. With three minutes, an
     * offset of -4 minutes warns and one of 2 minutes does not.
     */
    init {
        // The warning is emitted only once.
        val relayedWarning: Observable<Unit> =
            timeOffsetProvider.timeOffset
                .serialize()
                .filter { offset -> showWarning && offset.abs() > warningThresholdDuration }
                .map { }
                .doOnNext { showWarning = false }

        actionShowTimeOffsetWarning = relayedWarning
    }

}
