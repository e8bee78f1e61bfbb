package com.dormeria.utils.datetime

import io.reactivex.Observable

import java.time.Duration
import java.time.ZonedDateTime

/**
 * To get the difference between the servers and the phone.
 */
interface TimeOffsetProvider {
    /**
     * This function sets the referenceTime and then time offset will be computed (and published) taking into account
     * that `now()` returns the phone's time.
     */
    fun setReferenceTime(referenceTime: ZonedDateTime)

    /**
     * Allows to read the timeOffset.
     * Might be 0 if it was not set before via [setReferenceTime].
     */
    val timeOffset: Observable<Duration>
}
