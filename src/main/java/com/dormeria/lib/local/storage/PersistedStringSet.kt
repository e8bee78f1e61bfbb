/*
 * Keeps a string set in SharedPreferences and reads a missing key as empty.
 */
package com.dormeria.lib.local.storage

import android.content.SharedPreferences

internal class PersistedStringSet(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) : PersistedValue<Set<String>> {
    /**
     * The non-null empty default lets the !! pass for an unwritten key.
     */
    override var value: Set<String>
        get() = sharedPreferences.getStringSet(key, emptySet())!!
        set(value) = sharedPreferences.edit().putStringSet(key, value).apply()
}
