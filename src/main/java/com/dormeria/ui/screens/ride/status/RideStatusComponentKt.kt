/*
 * Defines a package-level TAG constant, which Java reaches through RideStatusComponentKt.
 */
@file:JvmName("RideStatusComponentKt")

package com.dormeria.ui.screens.ride.status

const val TAG = "RideStatus"
