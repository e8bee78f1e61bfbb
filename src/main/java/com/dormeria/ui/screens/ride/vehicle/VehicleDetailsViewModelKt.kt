/*
 * Declares a private vehicle details TAG constant under a fixed JVM class name.
 */
@file:JvmName("VehicleDetailsViewModelKt")

package com.dormeria.ui.screens.ride.vehicle

private const val TAG = "VehicleDetails"
