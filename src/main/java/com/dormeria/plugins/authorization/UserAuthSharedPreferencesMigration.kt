package com.dormeria.plugins.authorization

import com.dormeria.lib.local.storage.PersistedValue

/**
 * A migration from the common access token and user id values to the user auth specific values.
 */
class UserAuthSharedPreferencesMigration(
    private val migratedPersistence: PersistedValue<Boolean>,
    private val commonAccessTokenPersistence: PersistedValue<String?>,
    private val commonUserIdPersistence: PersistedValue<String?>,
    private val userAuthAccessTokenPersistence: PersistedValue<String?>,
    private val userAuthUserIdPersistence: PersistedValue<String?>
) {

    /**
     * Migrates the low-level values from the common persistence to the user auth persistence. Does nothing if
     * this has been run before.
     */
    fun migrate() {
        // Must stay a one-shot: a rerun would copy the cleared common values over the migrated
        // ones.
        if (migratedPersistence.value) return

        // Copy before clearing, and set the flag last, so an interruption leaves the common values
        // for a retry.
        val oldUserAuthPersistence = DefaultUserAuthPersistence(
            commonAccessTokenPersistence,
            commonUserIdPersistence
        )
        val newUserAuthPersistence = DefaultUserAuthPersistence(
            userAuthAccessTokenPersistence,
            userAuthUserIdPersistence
        )

        // Fetch old values
        val oldUserAuth = oldUserAuthPersistence.userAuth

        // Set old values to new persistence solution
        newUserAuthPersistence.userAuth = oldUserAuth

        // Clear old values
        oldUserAuthPersistence.userAuth = null

        // Update migration status
        migratedPersistence.value = true
    }
}
