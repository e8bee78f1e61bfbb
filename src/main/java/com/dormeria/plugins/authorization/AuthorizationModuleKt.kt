package com.dormeria.plugins.authorization

/**
 * Preference keys used for the persisted user auth
 */
internal const val PREF_ACCESS_TOKEN = "UserAuth.accessToken"
/**
 * Renaming any key loses values previously stored under the old name.
 */
internal const val PREF_USER_ID = "UserAuth.userId"
internal const val PREF_USER_AUTH_MIGRATED = "UserAuth.migrated"
