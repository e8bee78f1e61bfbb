/*
 * Wraps a value and records whether it is still unconfirmed or confirmed; both variants are
 * serializable.
 */
package com.dormeria.domain.ride.models.creation

import java.io.Serializable

sealed class Setting<out T> : Serializable {

    abstract val value: T

    data class Unconfirmed<out T>(override val value: T) : Setting<T>()
    data class Confirmed<out T>(override val value: T) : Setting<T>()
}
