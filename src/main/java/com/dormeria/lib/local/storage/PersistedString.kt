/*
 * Keeps a required string in SharedPreferences, and reading it before any write fails.
 */
package com.dormeria.lib.local.storage

import android.content.SharedPreferences

internal class PersistedString(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) : PersistedValue<String> {
    /**
     * getString's null default marks a missing key, which requireNotNull turns into
     * IllegalArgumentException.
     */
    override var value: String
        get() = requireNotNull(sharedPreferences.getString(key, null)) { "The value for key '$key' was never set" }
        set(value) = sharedPreferences.edit().putString(key, value).apply()
}
