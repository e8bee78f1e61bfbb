package com.dormeria.ui.navigation.model.types

import android.os.Parcelable
import com.dormeria.lib.navigator.destination.Destination
import kotlinx.parcelize.Parcelize

/**
 * A workflow describes a single route in the navigation.
 */
@Parcelize
data class Workflow(
    val destination: Destination,
    val screens: Int = 1,
) : Parcelable
