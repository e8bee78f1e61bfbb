/*
 * Gives the current instant, local date-time and device timezone from one replaceable source.
 */
package com.dormeria.utils.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

interface TimeProvider {

    fun now(): Instant

    fun nowLocal(): LocalDateTime

    fun getDeviceTimezone(): ZoneId
}
