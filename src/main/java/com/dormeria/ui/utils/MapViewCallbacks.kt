/*
 * Waits for two independent events, the first layout of the MapView and the delivery of its
 * GoogleMap, and calls onReady with the map once both have happened, whichever arrives last.
 * prepare starts both waits, so it has to be called for onReady to fire. The start-to-destroy
 * callbacks reach the MapView only once this object is added as an observer of a Lifecycle.
 */
package com.dormeria.ui.utils

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

// Forwards the lifecycle events of the observed owner to the MapView and calls onReady
// once the map is available and the view has been laid out.

internal class MapViewCallbacks(
        private val mapView: MapView,
        private val onReady: (GoogleMap) -> Unit) : LifecycleObserver {

    private var googleMap: GoogleMap? = null
    private var layoutReady: Boolean = false

    fun prepare() {
        if (mapView.isLaidOut) {
            onLaidOut()
        } else {
            mapView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first keeps later layout passes from running onLaidOut
                    // again.
                    mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onLaidOut()
                }
            })
        }
        mapView.getMapAsync(::onMapReady)
    }

    fun onLaidOut() {
        layoutReady = true
        notifyIfReady()
    }

    private fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        notifyIfReady()
    }

    /**
     * Runs after each of the two events. For example, if the map is delivered before layout,
     * layoutReady is still false, so nothing happens until onLaidOut runs.
     */
    private fun notifyIfReady() {
        if (layoutReady) {
            googleMap?.let(onReady)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mapView.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mapView.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView.onDestroy()
    }
}
