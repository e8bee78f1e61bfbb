package com.dormeria.utils.datetime.impl

import com.dormeria.utils.datetime.TimeOffsetProvider
import com.dormeria.utils.datetime.TimeProvider

import io.reactivex.subjects.BehaviorSubject

import java.time.Duration
import java.time.ZonedDateTime

class ContinuousTimeOffsetProvider(private val timeProvider: TimeProvider) : TimeOffsetProvider {

    /**
     * At start the offset is zero, i.e. the phone time and the server time are assumed to be the same.
     */
    private val offsetSubject: BehaviorSubject<Duration> = BehaviorSubject.createDefault(Duration.ZERO)

    override val timeOffset: BehaviorSubject<Duration> = offsetSubject

    override fun setReferenceTime(referenceTime: ZonedDateTime) {
        val now = timeProvider.now()
        // Positive when the server is ahead: server 12:00:05 against phone 12:00:00 gives +5s.
        // Network delay is not subtracted.
        val newOffset = Duration.between(now, referenceTime.toInstant())
        // New subscribers get the latest offset replayed.
        offsetSubject.onNext(newOffset)
    }
}
