/*
 * Reads the current instant, local date-time and timezone directly from the device's system clock
 * and default zone.
 */
package com.dormeria.utils.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class DefaultTimeProvider : TimeProvider {

    override fun now(): Instant {
        return Instant.now()
    }

    override fun nowLocal(): LocalDateTime {
        return LocalDateTime.now()
    }

    override fun getDeviceTimezone(): ZoneId {
        return ZoneId.systemDefault()
    }
}
