package com.dormeria.lib.local.storage

/**
 * Encapsulates typed values persisted in [SharedPreferences].
 */
interface PersistedValue<T> {
    /**
     * Retrieves a value or persists a new [value].
     * @throws IllegalArgumentException when the requested value was never stored.
     */
    var value: T
}
