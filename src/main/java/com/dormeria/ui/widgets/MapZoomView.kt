/*
 * Zooms a wrapped Google map from two-finger drags itself, after initialize has switched off the
 * map's own zoom gestures. When a second pointer appears during a move, onInterceptTouchEvent
 * records a Snapshot of the camera zoom, target and finger distance, then takes over the event
 * stream. onTouchEvent then scales the snapshot zoom by the damped change in finger distance on
 * each move. The snapshot and the skipGesture flag are shared state, and finishGesture clears both
 * on every up or cancel, so each gesture starts fresh.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/**
 * A wrapping layout that listens for pinch-to-zoom gestures and zooms the wrapped map itself
 * instead of using the map's own zoom gestures.
 */
class MapZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var googleMap: GoogleMap? = null

    private var snapshot: Snapshot? = null
    private var skipGesture = false

    var disableZoom = false
        set(value) {
            // Switching disableZoom off while it was on marks the current gesture as skipped, so
            // zooming resumes only with the next gesture after an up or cancel.
            if (field) skipGesture = true
            field = value
        }

    /**
     * Initialise the [MapZoomView] with the [GoogleMap] and disable the map's own zoom gestures.
     */
    fun initialize(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isZoomGesturesEnabled = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            finishGesture()
            return false
        }

        if (skipGesture || disableZoom) return false

        // Without a map, the rest of the gesture is skipped until it ends.
        val map = googleMap ?: return false.also { skipGesture = true }

        if (ev.action == MotionEvent.ACTION_MOVE) {
            if (snapshot == null && ev.pointerCount > 1) {
                snapshot = createSnapshot(ev, map)
                // Returning true makes the framework send the following events to onTouchEvent
                // instead of to the map.
                return true
            }
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            finishGesture()
            return true
        }

        if (skipGesture || disableZoom) return false

        val map = googleMap ?: return false

        if (event.action == MotionEvent.ACTION_MOVE) {
            if (event.pointerCount == 1) {
                // Dropping to one finger discards the baseline, so a later second finger starts a
                // new snapshot instead of jumping relative to the old distance.
                snapshot = null
            } else if (event.pointerCount > 1) {
                val snapshot = snapshot ?: createSnapshot(event, map).also { snapshot = it }

                val distance = event.calculateGestureDistance()
                // A zero distance would divide by zero in the scale factor, so coincident pointers
                // leave the camera unchanged.
                if (distance > 0) {
                    // Only a fraction of the relative distance change is applied, which dampens
                    // the scale factor (e.g. pinching to 20% of the distance would otherwise give 5)
                    val dampenedScaleFactor = 1f + ZOOM_DAMPENING_FACTOR * (1f - snapshot.distance / distance)
                    // Each move scales the snapshot zoom rather than the current one, so changes
                    // do not compound: with a snapshot distance of 200 and a current distance of
                    // 400, the factor is 1 + 0.35 * 0.5 = 1.175, and zoom 10 becomes 11.75 before
                    // clamping.
                    val zoom = (snapshot.zoom * dampenedScaleFactor)
                        .coerceAtMost(map.maxZoomLevel)
                        .coerceAtLeast(map.minZoomLevel)
                    // The camera recentres on the snapshot target, so the zoom pivots on the map
                    // centre at gesture start rather than between the fingers.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(snapshot.latLng, zoom))
                }
            }
        }

        return true
    }

    private fun finishGesture() {
        skipGesture = false
        snapshot = null
    }

    private fun createSnapshot(event: MotionEvent, map: GoogleMap): Snapshot {
        // Throws IllegalStateException with fewer than two pointers; both callers reach this only
        // after checking pointerCount.
        check(event.pointerCount > 1) { "Snapshot can only be created for two pointers" }
        return Snapshot(
            zoom = map.cameraPosition.zoom,
            latLng = map.cameraPosition.target,
            distance = event.calculateGestureDistance(),
        )
    }
}
