package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.MapViewport

import io.reactivex.Observable

@Suppress("TooManyFunctions")
internal interface MapDelegate {

    val mapViewport: Observable<MapViewport>
    /**
     * Gives synchronous access to the current viewport, alongside the mapViewport stream.
     */
    val currentMapViewport: MapViewport
    val isMapDraggingEnabled: Observable<Boolean>

    fun onMapDragging()

    fun onMapAnimating()

    /**
     * Derives the viewport of the current step again from the state.
     */
    fun recalculateViewport()

    /**
     * Accepts only a CenterOnPoint viewport, never a bounding box.
     */
    fun onMapIdle(mapViewport: MapViewport.CenterOnPoint)
}
