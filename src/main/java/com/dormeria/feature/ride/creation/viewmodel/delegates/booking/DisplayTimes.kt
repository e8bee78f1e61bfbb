package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import java.time.Instant

/**
 * Defines how times should be presented to the user. This can either be a range of times or
 * a single time.
 */
sealed class DisplayTimes {

    /**
     * Present a single time to the user.
     */
    data class Single(val time: Instant) : DisplayTimes()

    /**
     * Present a range of times to the user.
     */
    data class Range(
        val start: Instant,
        val end: Instant,
        val range: ClosedRange<Instant> = start..end,
    ) : DisplayTimes()

    /**
     * A missing or faulty display time.
     */
    object MissingOrFaulty : DisplayTimes()
}
