/*
 * Keeps a boolean in SharedPreferences under one key, with an optional fallback for an unwritten
 * key.
 */
package com.dormeria.lib.local.storage

import android.content.SharedPreferences

internal class PersistedBoolean(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean?
) : PersistedValue<Boolean> {
    override var value: Boolean
        get() {
            // With a null default, reading an unwritten key throws IllegalArgumentException
            // instead of returning false.
            require(defaultValue != null || sharedPreferences.contains(key)) { "The value for key '$key' was never set" }
            // The false fallback only applies when the key already exists.
            return sharedPreferences.getBoolean(key, defaultValue ?: false)
        }
        set(value) = sharedPreferences.edit().putBoolean(key, value).apply()
}
