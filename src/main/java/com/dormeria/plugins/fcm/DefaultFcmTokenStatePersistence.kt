/*
 * Keeps the registration state in one nullable persisted string, converting with toValue when
 * storing and toState when reading.
 */
package com.dormeria.plugins.fcm

import com.dormeria.lib.local.storage.PersistedValue

internal class DefaultFcmTokenStatePersistence(private val persistedValue: PersistedValue<String?>) :
    FcmTokenStatePersistence {

    override fun store(state: FcmTokenStateRepository.State) {
        persistedValue.value = state.toValue()
    }

    override fun read(): FcmTokenStateRepository.State {
        return persistedValue.value.toState()
    }
}
