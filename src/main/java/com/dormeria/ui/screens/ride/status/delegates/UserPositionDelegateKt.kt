/*
 * Exposes the user position from a State stream, dropping states without one and consecutive
 * repeats.
 */
@file:JvmName("UserPositionDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.google.android.gms.maps.model.LatLng
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.Observable

val Observable<State>.userPosition: Observable<LatLng>
    get() = mapNotNull { it.positionData.user }.distinctUntilChanged()
