package com.dormeria.plugins.authorization

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Renaming this file abandons the existing encrypted data, including any stored auth.
 */
private const val PREFS_FILE_NAME = "user_auth_prefs"

/**
 * Creates a new [SharedPreferences] file that can be used to store information for a single user of the system. This is
 * backed by the [EncryptedSharedPreferences] logic from Jetpack Security.
 */
fun createUserAuthSharedPreferences(context: Context): SharedPreferences {
    // SIV encrypts keys deterministically so lookups by name still work; GCM encrypts values.
    return EncryptedSharedPreferences.create(
        PREFS_FILE_NAME,
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
