/*
 * Keeps five polylines on the map and redraws them on request: pickup and drop-off walking tracks,
 * a driving track, a curved arc and a straight line. All five are added hidden in the constructor,
 * and the walking tracks and the arc use a dotted pattern. Public calls make a line visible and
 * pass its points to animateWithPoints, which grows the line from its start over 1.5 seconds. One
 * ValueAnimator per polyline is kept in animators, so a new call cancels that line's running
 * animation before starting its own.
 */
package com.dormeria.ui.screens.map

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.dormeria.R
import com.dormeria.api.models.ApiTrack
import kotlin.math.atan
import kotlin.math.pow

class MapPolylinesComponent(
    val map: GoogleMap,
    val context: Context
) {
    companion object {
        const val ANIMATION_DURATION = 1500L
        const val ANIMATION_STEPS = 100
        const val WALKING_TRACK_GAP = 10f
    }

    private val routeColor = ResourcesCompat.getColor(context.resources, R.color.onSurface, null)
    /**
     * Each polyline maps to its latest animator; entries are replaced on every call and never
     * removed.
     */
    private val animators = mutableMapOf<Polyline, ValueAnimator>()
    /**
     * Decoding an empty encoded path yields no points, so these three lines start empty and
     * dotted.
     */
    private val polylinePickup = createPolyline(alongWalkingTrack = "")
    private val polylineDropOff = createPolyline("")
    private val polylineProjectile = createPolyline("")
    private val polylineDriving = createPolyline(emptyList())
    /**
     * Starts as a zero-length segment at the default coordinates until drawStraightLine replaces
     * its points.
     */
    private val polylineCrow = createPolyline(
        LatLng(DEFAULT_LAT, DEFAULT_LNG),
        LatLng(DEFAULT_LAT, DEFAULT_LNG)
    )

    fun setDropoffWalkingTrack(track: ApiTrack?) {
        drawWalkingTrack(polylineDropOff, track)
    }

    fun setPickupWalkingTrack(track: ApiTrack?) {
        drawWalkingTrack(polylinePickup, track)
    }

    fun setDrivingTrack(track: ApiTrack?) {
        // Reuses the walking-track routine, but this polyline was created without a pattern, so it
        // draws solid.
        drawWalkingTrack(polylineDriving, track)
    }

    private fun drawWalkingTrack(polyline: Polyline, track: ApiTrack?) {
        // A null track only hides the line; its old points stay on the hidden polyline.
        polyline.isVisible = track != null

        if (track != null) {
            animateWithPoints(polyline, track.points)
        }
    }

    fun drawSimpleCurve(from: LatLng, to: LatLng) {
        polylineProjectile.isVisible = true
        createCurvedPoints(from, to).let { points ->
            animateWithPoints(polylineProjectile, points)
        }
    }

    fun drawStraightLine(from: LatLng, to: LatLng) {
        polylineCrow.isVisible = true
        listOf(from, to).let { points ->
            animateWithPoints(polylineCrow, points)
        }
    }

    private fun animateWithPoints(polyline: Polyline, newPoints: List<LatLng>) {
        // Cancelling first keeps an older animation from writing its points over the new ones.
        animators[polyline]?.cancel()
        animators[polyline] = ValueAnimator.ofInt(0, ANIMATION_STEPS).apply {
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = (it.animatedValue as Int)
                // Integer math gives a growing prefix: with 50 points at step 40 the line shows 40
                // * 50 / 100 = 20 points. For a two-point straight line, steps 0 to 49 show
                // nothing, 50 to 99 show one point, and 100 shows both.
                polyline.points = newPoints.subList(0, value * newPoints.size / ANIMATION_STEPS)
            }
            start()
        }
    }

    private fun createPolyline(alongWalkingTrack: String): Polyline {
        val decodedPath = PolyUtil.decode(alongWalkingTrack)
        val pattern: List<PatternItem> = listOf(Dot(), Gap(WALKING_TRACK_GAP))
        return createPolyline(path = decodedPath, polylinePattern = pattern)
    }

    private fun createPolyline(
        from: LatLng,
        to: LatLng
    ): Polyline = createPolyline(listOf(from, to))

    private fun createPolyline(
        path: List<LatLng>,
        polylinePattern: List<PatternItem>? = null
    ): Polyline =
        PolylineOptions().apply {
            addAll(path)
            pattern(polylinePattern)
            visible(false)
            color(routeColor)
        }
            .let { polylineOptions -> map.addPolyline(polylineOptions) }

    /**
     * Builds points along a circular arc from source to dest; the arc center sits to the right of
     * the travel direction, so the curve bulges to the left.
     */
    private fun createCurvedPoints(
        source: LatLng,
        dest: LatLng
    ): List<LatLng> {
        // For 1000 m, dist / (4 * 0.3) is 833.3, so the center lies 833.3 * 0.91 ≈ 758 m from the
        // midpoint and the radius is 833.3 * 1.09 ≈ 908 m, matching 908² ≈ 758² + 500².
        val curveRate = 0.3
        val dist = SphericalUtil.computeDistanceBetween(source, dest) // Distance calculation in meter.
        val heading = SphericalUtil.computeHeading(source, dest)
        val srcToDstCenter = SphericalUtil.computeOffset(source, dist / 2, heading)
        val distOverCurveRate = dist / (4 * curveRate)
        val widthDistance: Double = distOverCurveRate * (1 - curveRate.pow(2))
        val startArcRange: Double = distOverCurveRate * (1 + curveRate.pow(2))
        val arcCenter = SphericalUtil.computeOffset(srcToDstCenter, widthDistance, heading + 90.0)
        val headToStart: Double = SphericalUtil.computeHeading(arcCenter, source)
        val headSpace = 100 // More split, smooth curve
        // The sweep is twice the half-angle the chord subtends at the center, so the last step
        // lands on dest; for 1000 m that is 2 * atan(500 / 758) ≈ 66.8°, or 0.668° per step.
        val headDiffEach = Math.toDegrees(atan(dist / 2 / widthDistance)) * 2 / headSpace

        // Headings grow clockwise from the direction of source, giving headSpace + 1 = 101 points
        // that include both ends.
        return IntArray(headSpace + 1) { it }.map { head ->
            val nextHead: Double = (headDiffEach * head) + headToStart
            SphericalUtil.computeOffset(arcCenter, startArcRange, nextHead)
        }
    }
}
