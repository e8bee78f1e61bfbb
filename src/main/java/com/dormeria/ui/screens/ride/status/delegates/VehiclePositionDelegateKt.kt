/*
 * Exposes the vehicle position from a State stream, dropping states without one and consecutive
 * equal positions.
 */
@file:JvmName("VehiclePositionDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.Observable

val Observable<State>.vehiclePosition: Observable<ApiVehiclePosition>
    get() = mapNotNull { it.positionData.vehicle }.distinctUntilChanged()
