/*
 * The display states a button can take: enabled, disabled or gone.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

internal enum class ButtonState {
    Enabled, Disabled, Gone
}
