@file:JvmName("AndroidLogDestinationKt")

package com.dormeria.utils.logger

internal const val MAX_TAG_LENGTH = 23
private const val CUT_PREFIX = "..."

// Shortens the tag to toLength characters, keeping its end and marking the cut with CUT_PREFIX.
internal fun String.cutTag(toLength: Int): String {
    return if (length > toLength) {
        // A 30-character tag becomes "..." plus its last 20 characters, 23 in total.
        CUT_PREFIX + takeLast(toLength - CUT_PREFIX.length)
    } else {
        this
    }
}
