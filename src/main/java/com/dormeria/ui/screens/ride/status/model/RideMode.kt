/*
 * Declares the two ride modes, Active and Historical, as an enum.
 */
package com.dormeria.ui.screens.ride.status.model

enum class RideMode {
    Active, Historical
}
