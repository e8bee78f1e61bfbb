package com.dormeria.feature.ride.creation.fragment

import maps.CameraUpdateFactory
import maps.GoogleMap
import gestures.PointerDistance
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng

/**
 * View which allows for pinch zoom actions on the map while leaving other touch configurations unchanged
 */
internal class MapZoomView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * While the flag is true, any change to it marks the running gesture as blocked. Re-enabling
   * zoom mid-gesture therefore has no effect until the next UP or CANCEL.
   */
  var disableZoom = false
    set(value) {
      // Changing the flag while zoom is disabled blocks the running gesture
      if (field) {
        gestureBlocked = true
      }
      field = value
    }

  private var map: GoogleMap? = null
  private var gestureBlocked = false
  private var pinchSnapshot: PinchSnapshot? = null

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

    // Reset the pinch state once the gesture ends
    if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
      resetPinch()
      return false
    }

    // Ignore the gesture while it is blocked or zooming is disabled
    if (gestureBlocked || disableZoom) {
      return false
    }

    // Block the gesture if there's no map to zoom
    val map = map ?: return run {
      // Blocked until UP or CANCEL, so a map set mid-gesture is not used until the next gesture
      // starts.
      gestureBlocked = true
      false
    }

    // Intercept a two-pointer pinch
    if (ev.action == MotionEvent.ACTION_MOVE &&
      pinchSnapshot == null &&
      ev.pointerCount > 1
    ) {
      // Returning true takes the rest of the gesture away from the children, and later events go
      // to onTouchEvent. The camera zoom and target are captured here as the baseline.
      pinchSnapshot = createPinchSnapshot(ev, map)
      return true
    }

    // This view typically intercepts only during a pinch, and only in the MOVE event
    return false
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {

    // Reset the pinch state once the gesture ends
    if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
      resetPinch()
      return true
    }

    // Ignore the gesture while it is blocked or zooming is disabled
    if (gestureBlocked || disableZoom) {
      return false
    }

    // Block the gesture if there's no map to zoom
    val map = map ?: return false

    // Perform a zoom
    if (ev.action == MotionEvent.ACTION_MOVE) {
      when {
        ev.pointerCount == 1 -> {
          // Coming back to single pointer drag ends pinching
          pinchSnapshot = null
        }
        ev.pointerCount > 1 -> {
          // Make sure that the snapshot exists
          val pinchSnapshot = pinchSnapshot
            ?: run { createPinchSnapshot(ev, map).also { this.pinchSnapshot = it } }

          // Current distance between the pointers
          val currentDistance = PointerDistance.calculate(ev)

          // Guards the division below when both pointers share a position.
          if (currentDistance > 0) {
            with(pinchSnapshot) {
              // The zoom is computed from the snapshot, not the last frame, so errors don't
              // accumulate. For a distance of 200 growing to 400: multiplier 0.5, delta 0.175, and
              // zoom 10 becomes 11.75. Shrinking to 100 gives multiplier -1 and zoom 6.5. Zooming
              // in never exceeds 1.35 times the start zoom.
              val multiplier = 1 - distance / currentDistance
              val delta = multiplier * ZOOM_POWER;
              val newZoom =
                (zoom * (1 + delta))
                  .coerceAtLeast(map.f())
                  .coerceAtMost(map.g())

              map.j(
                CameraUpdateFactory.newLatLngZoom(
                  target,
                  newZoom
                )
              )
            }
          }
        }
      }
    }

    // Consume the gesture
    return true
  }

  private data class PinchSnapshot(
    val zoom: Float,
    val target: LatLng,
    val distance: Float
  )

  private fun createPinchSnapshot(ev: MotionEvent, map: GoogleMap): PinchSnapshot {
    /**
     * Callers only reach this with more than one pointer.
     */
    if (ev.pointerCount <= 1) {
      throw IllegalStateException("Snapshot can only be created for two pointers")
    }

    val zoom = map.e().b
    val target = map.e().a
    val distance = PointerDistance.calculate(ev)
    return PinchSnapshot(zoom, target, distance)
  }

  private fun resetPinch() {
    gestureBlocked = false
    pinchSnapshot = null
  }

  fun setMap(map: GoogleMap) {
    this.map = map
    map.i().h(false)
  }

  companion object {
    const val ZOOM_POWER = 0.35f
  }
}
