/*
 * Helpers for Google Maps: camera animations to a point or to bounds with one short duration, a
 * shared setup of controls, zoom floor and style, and tying a MapView to a lifecycle. An optional
 * finish callback is wrapped so it runs whether the animation completes or is cancelled.
 */
package com.dormeria.ui.utils

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.dormeria.libraries.R
import com.dormeria.utils.map.MapZoom

private const val MAP_ANIMATION_DURATION = 250
private const val PADDING_LARGE = 120
/**
 * Range in which the current zoom is kept when animateTo gets no zoom.
 */
private val RECOMMENDED_ZOOM_LEVELS = MapZoom.COUNTRY_6_5.level..MapZoom.STREETS_15.level

/**
 * Without withZoom, the current zoom stays if it lies between the COUNTRY_6_5 and STREETS_15
 * levels; a zoom outside that range, too far out or too close, is replaced by CITY_STREETS_13.
 */
fun GoogleMap.animateTo(position: LatLng, withZoom: MapZoom? = null, onFinish: (() -> Unit)? = null) {
    animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            position,
            withZoom?.level ?: if (cameraPosition.zoom in RECOMMENDED_ZOOM_LEVELS) {
                cameraPosition.zoom
            } else {
                MapZoom.CITY_STREETS_13.level
            }
        ),
        MAP_ANIMATION_DURATION,
        onFinish?.createCallback()
    )
}

fun GoogleMap.animateTo(bounds: LatLngBounds, onFinish: (() -> Unit)? = null) {
    animateCamera(
        CameraUpdateFactory.newLatLngBounds(bounds, PADDING_LARGE),
        MAP_ANIMATION_DURATION,
        onFinish?.createCallback()
    )
}

/**
 * Finish and cancel call the same lambda, so callers cannot tell them apart but get exactly one
 * call per animation.
 */
private fun (() -> Unit).createCallback(): GoogleMap.CancelableCallback = object : GoogleMap.CancelableCallback {
    override fun onFinish() {
        this@createCallback()
    }

    override fun onCancel() {
        this@createCallback()
    }
}

fun GoogleMap.configure(context: Context, gestures: Boolean = true) {
    uiSettings.apply {
        setAllGesturesEnabled(gestures)
        isMapToolbarEnabled = false
        isCompassEnabled = false
        isRotateGesturesEnabled = false
        isTiltGesturesEnabled = false
        isScrollGesturesEnabledDuringRotateOrZoom = false
    }
    isIndoorEnabled = false
    // Stops the user from zooming out past the LANDMARK_5 level.
    setMinZoomPreference(MapZoom.LANDMARK_5.level)
    setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
}

fun MapView.setup(savedInstanceState: Bundle?, lifecycle: Lifecycle, onReady: (GoogleMap) -> Unit) {
    // onCreate is forwarded here. Later lifecycle events reach MapViewCallbacks through the
    // lifecycle observer, which is added before prepare is called.
    onCreate(savedInstanceState)
    MapViewCallbacks(this, onReady).also { callbacks ->
        lifecycle.addObserver(callbacks)
        callbacks.prepare()
    }
}
