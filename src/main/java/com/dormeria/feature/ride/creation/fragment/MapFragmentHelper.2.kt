package com.dormeria.feature.ride.creation.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.utils.toLatLng
import com.dormeria.feature.ride.creation.utils.toPoint
import com.dormeria.utils.BitmapCache
import com.dormeria.utils.extensions.dpInPx
import kotlin.math.roundToInt

private const val MAP_ANIMATION_DURATION_MILLIS = 500
private const val ROUTE_ANIMATION_DURATION_MILLIS = 800L
private const val ROUTE_ANIMATION_DELAY_MILLIS = 1000L
private const val ROUTE_PATH_ANIMATION_FRAME_LENGTH = 0.06
private const val SERVICE_AREA_BUBBLE_DELAY_MILLIS = 1000L
private val ROUTE_LINE_GAP_PX = 6.dpInPx

private const val PIN_LIFT_DROP_DURATION_MILLIS = 80L
/**
 * Negative, so the pin lifts upward.
 */
internal val PIN_LIFT_OFFSET_PX = (-16).dpInPx

// Markers start hidden at (0, 0) until a real position is set.
private fun MarkerManager.Collection.addMarker(configure: MarkerOptions.() -> Unit): Marker =
    addMarker(
        MarkerOptions()
            .position(LatLng(0.0, 0.0))
            .visible(false)
            .apply(configure)
    )

internal fun MarkerManager.Collection.addUserLocationMarker(): Marker =
    addMarker {
        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location))
        // Centres the icon on the location.
        anchor(0.5f, 0.5f)
    }

internal fun MarkerManager.Collection.addLocationPinMarker(
    context: Context,
    @DrawableRes icon: Int
): Marker =
    addMarker {
        // Falls back to the default marker when the cached bitmap lookup returns null.
        icon(
            BitmapCache(context).getBitmapDescriptor(icon) ?: BitmapDescriptorFactory.defaultMarker()
        )
        // The bottom-centre tip of the pin sits on the position.
        anchor(0.5f, 1.0f)
    }

internal fun PolylineManager.Collection.addRoutePolyline(context: Context): Polyline =
    addPolyline(
        PolylineOptions()
            .pattern(listOf(Dot(), Gap(ROUTE_LINE_GAP_PX)))
            .visible(false)
            .geodesic(true)
            .color(ResourcesCompat.getColor(context.resources, R.color.onSurface, null))
    )

/**
 * A bounding-box viewport always animates; a centered one is skipped only when both the target
 * point and the zoom already match the camera.
 */
internal fun shouldAnimateCamera(cameraPosition: CameraPosition, newMapViewport: MapViewport): Boolean =
    when (newMapViewport) {
        is MapViewport.CenterOnPoint ->
            !(newMapViewport.point == cameraPosition.target.toPoint() && newMapViewport.zoom == cameraPosition.zoom)
        is MapViewport.FitBoundingBox -> true
    }

internal fun LazyItem<Marker>.setPosition(newPosition: Point?) {
    update {
        if (newPosition != null) {
            position = newPosition.toLatLng()
            isVisible = true
        } else {
            // A null position only hides the marker and leaves its last position in place.
            isVisible = false
        }
    }
}

internal fun Polyline.animateLine(
    start: Point,
    end: Point,
    durationMillis: Long = ROUTE_ANIMATION_DURATION_MILLIS,
    startDelayMillis: Long = ROUTE_ANIMATION_DELAY_MILLIS,
    frameLength: Double = ROUTE_PATH_ANIMATION_FRAME_LENGTH
): Animator {
    // Spreads one path point per frameLength of duration; the defaults give 800 / 0.06 = 13333.33,
    // rounded to 13333 points.
    val totalPointsCount = (durationMillis / frameLength).roundToInt()
    val path = generatePointsBetween(start, end, totalPointsCount)
    return ValueAnimator.ofInt(0, totalPointsCount).apply {
        duration = durationMillis
        this.startDelay = startDelayMillis
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val animatedFraction = it.animatedValue as Int
            // Multiplies before dividing so integer division does not drop the prefix length to
            // zero; path.size equals totalPointsCount, so the visible prefix grows to the full
            // path.
            points = path.subList(0, animatedFraction * path.size / totalPointsCount)
        }
        // Clears the line so nothing shows during the start delay, before the first update draws a
        // prefix.
        points = emptyList()
    }.also { it.start() }
}

private fun generatePointsBetween(start: Point, end: Point, totalPointsCount: Int): List<LatLng> {
    // Dividing by count - 1 makes the last point land exactly on end, e.g. 3 points from latitude
    // 0 to 10 give 0, 5, 10.
    val latStep = (end.latitude - start.latitude) / (totalPointsCount - 1)
    val lngStep = (end.longitude - start.longitude) / (totalPointsCount - 1)
    return (0 until totalPointsCount).map {
        LatLng(start.latitude + it * latStep, start.longitude + it * lngStep)
    }
}

internal fun GeoJsonLayer.applyServiceAreaStyling(context: Context) {
    defaultPolygonStyle.apply {
        // A zero stroke draws the service area as fill only.
        strokeWidth = 0f
        fillColor = ContextCompat.getColor(context, R.color.polygon)
    }
}

internal fun View.animateY(amount: Float) {
    // Skips starting a new animation when the view already rests at the target offset.
    if (translationY == amount) return
    animate().translationY(amount).setDuration(PIN_LIFT_DROP_DURATION_MILLIS).setInterpolator(AccelerateDecelerateInterpolator()).start()
}
