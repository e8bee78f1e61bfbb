/*
 * Stores UserAuth as two separate nullable persisted strings and rebuilds it on read. The getter
 * returns null unless both values exist, so a half-written pair reads as logged out. Setting null
 * clears both keys.
 */
package com.dormeria.plugins.authorization

import com.dormeria.lib.local.storage.PersistedValue

internal class DefaultUserAuthPersistence(
    private val accessTokenPersistence: PersistedValue<String?>,
    private val userIdPersistence: PersistedValue<String?>
) : UserAuthPersistence {

    override var userAuth: UserAuth?
        get() {
            val accessToken = accessTokenPersistence.value
            val userId = userIdPersistence.value

            return if (accessToken == null || userId == null) null else {
                UserAuth(
                    accessToken = accessToken,
                    userId = userId
                )
            }
        }
        set(value) {
            accessTokenPersistence.value = value?.accessToken
            userIdPersistence.value = value?.userId
        }
}
