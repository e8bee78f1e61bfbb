package com.dormeria.lib.local.storage

/**
 * Contains definitions of names for preferences stored in [SharedPreferences].
 */
object PreferenceNameConstants {
    /**
     * Changing this name points at different stored preferences, leaving earlier values unread.
     */
    const val ENVIRONMENT: String = "environment"
}
