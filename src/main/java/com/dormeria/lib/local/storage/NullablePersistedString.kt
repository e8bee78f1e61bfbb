/*
 * Keeps an optional string in SharedPreferences under one key, with null meaning unset.
 */
package com.dormeria.lib.local.storage

import android.content.SharedPreferences

internal class NullablePersistedString(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) : PersistedValue<String?> {
    /**
     * Reads give null when the key is absent, and a null passed to putString removes the key.
     */
    override var value: String?
        get() = sharedPreferences.getString(key, null)
        set(value) = sharedPreferences.edit().putString(key, value).apply()
}
