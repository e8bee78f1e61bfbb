/*
 * Converts the registration state to and from fixed strings so that a persistence implementation
 * can store it. Only settled states have a stored form.
 */
package com.dormeria.plugins.fcm

import com.dormeria.plugins.fcm.FcmTokenStateRepository.Reason
import com.dormeria.plugins.fcm.FcmTokenStateRepository.State

const val VALUE_REGISTERED = "registered"
const val VALUE_INVALID = "invalid"
const val VALUE_ERROR = "error"

interface FcmTokenStatePersistence {

    fun store(state: State)
    fun read(): State

}

internal fun State.toValue(): String = when (this) {
    State.Registered -> VALUE_REGISTERED
    is State.NotRegistered -> when (reason) {
        Reason.INVALID -> VALUE_INVALID
        Reason.ERROR -> VALUE_ERROR
    }
    // Registering is transient and has no string value, so converting it throws.
    State.Registering -> throw IllegalArgumentException("$this is a unsupported value")
}

/**
 * Null or any unrecognized string reads back as NotRegistered(INVALID), the same as an explicitly
 * invalid registration.
 */
internal fun String?.toState(): State = when (this) {
    VALUE_REGISTERED -> State.Registered
    VALUE_ERROR -> State.NotRegistered(Reason.ERROR)
    VALUE_INVALID -> State.NotRegistered(Reason.INVALID)
    else -> State.NotRegistered(Reason.INVALID)
}
