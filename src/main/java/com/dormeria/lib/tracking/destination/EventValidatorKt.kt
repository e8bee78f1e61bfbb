/*
 * Limits for the Firebase event checks: a name starts with a letter, followed only by letters,
 * digits or underscores.
 */
@file:JvmName("EventValidatorKt")

package com.dormeria.lib.tracking.destination

internal const val ALPHANUMERIC_UNDERSCORES_NO_SPACES = "^[a-zA-Z][a-zA-Z0-9_]*\$"
internal const val EVENT_NAME_MAX_LENGTH = 40L
internal const val EVENT_DATA_MAX_SIZE = 25L

internal fun String.startsWithAny(ignoreCase: Boolean, vararg matches: String): Boolean {
    return matches.any { this.startsWith(it, ignoreCase) }
}
