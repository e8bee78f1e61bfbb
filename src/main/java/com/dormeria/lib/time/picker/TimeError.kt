/*
 * Why a chosen time is rejected; each value maps to its own warning.
 */
package com.dormeria.lib.time.picker

internal enum class TimeError {
    TOO_EARLY, TOO_LATE, IN_PAST
}
