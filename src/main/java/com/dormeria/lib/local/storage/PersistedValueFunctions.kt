/*
 * Extension functions on SharedPreferences wrap a key in the matching internal PersistedValue
 * type, so callers never construct those classes. JvmName names the generated Java class
 * PersistedValueKt.
 */
@file:JvmName("PersistedValueKt")

package com.dormeria.lib.local.storage

import android.content.SharedPreferences

fun SharedPreferences.persistedString(key: String): PersistedValue<String> = PersistedString(this, key)
fun SharedPreferences.nullablePersistedString(key: String): PersistedValue<String?> = NullablePersistedString(this, key)
fun SharedPreferences.persistedStringSet(key: String): PersistedValue<Set<String>> = PersistedStringSet(this, key)
/**
 * A null defaultValue makes reads of an unwritten key throw.
 */
fun SharedPreferences.persistedBoolean(
    key: String,
    defaultValue: Boolean?
): PersistedValue<Boolean> = PersistedBoolean(this, key, defaultValue)
