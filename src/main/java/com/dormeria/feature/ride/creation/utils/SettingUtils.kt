/*
 * Wraps values as confirmed or unconfirmed settings and transforms a setting's value while keeping
 * its confirmation kind; unconfirm turns either kind into Unconfirmed with the same value.
 */
package com.dormeria.feature.ride.creation.utils

import com.dormeria.domain.ride.models.creation.Setting

public fun <T> Setting<T>.unconfirm(): Setting.Unconfirmed<T> = Setting.Unconfirmed(value)

public fun <T> T.confirmed(): Setting.Confirmed<T> = Setting.Confirmed(this)

public fun <T> T.unconfirmed(): Setting.Unconfirmed<T> = Setting.Unconfirmed(this)

public fun <T, R> Setting<T>.map(block: (T) -> R): Setting<R> =
    block(value).let { result ->
        when (this) {
            is Setting.Unconfirmed -> result.unconfirmed()
            is Setting.Confirmed -> result.confirmed()
        }
    }
