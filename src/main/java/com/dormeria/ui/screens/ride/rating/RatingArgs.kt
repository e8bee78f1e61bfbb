/*
 * Parcelable arguments naming the ride to rate and its version.
 */
package com.dormeria.ui.screens.ride.rating

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingArgs(
    val rideId: String,
    val rideVersion: Int,
) : Parcelable
