/*
 * Holds one detail row: an icon resource, a label and a value.
 */
package com.dormeria.ui.screens.ride.status.details

import androidx.annotation.DrawableRes
import com.dormeria.textref.TextRef

data class RideDetailsItem(
    @DrawableRes val icon: Int,
    val label: TextRef,
    val value: TextRef
)
