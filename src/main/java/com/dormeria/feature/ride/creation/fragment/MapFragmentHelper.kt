/*
 * Keeps a Google Map on the ride-creation screen in step with a MapViewModel, in both directions.
 * initView configures the map, moves the camera to the view model's current viewport and creates
 * the hidden markers and route line. bindViewModel then turns view model streams into camera
 * animations, marker moves, a drawn route, a service-area overlay and a center pin. bindView sends
 * camera gestures and idle positions back to the view model. The marker and polyline holders are
 * filled in initView before any binding updates them, and routeAnimator is shared between
 * successive route emissions.
 */
package com.dormeria.feature.ride.creation.fragment

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolylineManager
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.utils.toLatLngBounds
import com.dormeria.feature.ride.creation.utils.toMapViewport
import com.dormeria.feature.ride.creation.utils.toPoint
import com.dormeria.feature.ride.creation.viewmodel.MapViewModel
import com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.utils.configure
import com.dormeria.ui.widgets.MapZoomView
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.fadeUsingInvisibility
import com.dormeria.utils.extensions.visibleOrInvisible
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.utils.toLatLng
import com.dormeria.utils.BitmapCache
import com.dormeria.utils.extensions.dpInPx
import kotlin.math.roundToInt

/**
 * Works on the map and on views in the fragment's layout, so its methods are run once the
 * fragment's view exists and the GoogleMap instance is available.
 */
internal class MapFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: MapViewModel,
    private val map: GoogleMap
) : FragmentHelper {

    /**
     * Pixel padding kept around a bounding box when a FitBoundingBox viewport is turned into a
     * camera update.
     */
    private val cameraPaddingPx = fragment.resources.getDimensionPixelSize(R.dimen.mapBoundingBoxPadding)
    /**
     * These holders are empty until initView passes in the objects created on the map; the
     * bindings then change them only through update and setPosition.
     */
    private val userLocationMarker = LazyItem<Marker>()
    private val originMarker = LazyItem<Marker>()
    private val destinationMarker = LazyItem<Marker>()
    private val routeLine = LazyItem<Polyline>()
    /**
     * Service-area overlay; the serviceArea binding either fills it with a new area and styling or
     * removes it.
     */
    private var serviceAreaLayer = JsonMapLayer(map)

    /**
     * Animator currently drawing the route, kept so that a new route emission can cancel it before
     * starting another.
     */
    private var routeAnimator: Animator? = null

    // region Init view
    override fun initView() {
        map.configure(fragment.requireContext())
        fragment.requireView().findViewById<MapZoomView>(R.id.mapZoomView).initialize(map)

        val markerManager = MarkerManager(map)

        val markerCollection = markerManager.newCollection()

        val polylineManager = PolylineManager(map)
        val polylineCollection = polylineManager.newCollection()

        // Bottom padding equal to the bottom sheet's corner radius shifts the camera center and
        // the map's own controls up by that amount.
        map.setPadding(0, 0, 0, fragment.resources.getDimensionPixelSize(R.dimen.bottomSheetBorderRadius))
        // Moves without animation so the map opens on the stored viewport before any binding runs.
        map.moveCamera(viewModel.currentMapViewport.toCameraUpdate())

        // Both pins share one marker collection and the route line has its own polyline
        // collection; each item starts hidden at (0, 0) until a binding gives it a position.
        userLocationMarker.init(markerCollection.addUserLocationMarker())
        originMarker.init(markerCollection.addLocationPinMarker(fragment.requireContext(), R.drawable.ic_marker_origin))
        destinationMarker.init(markerCollection.addLocationPinMarker(fragment.requireContext(), R.drawable.ic_marker_destination))
        routeLine.init(polylineCollection.addRoutePolyline(fragment.requireContext()))

        fragment.requireView().findViewById<TextView>(com.dormeria.libraries.R.id.bubbleTextView)
            .setText(R.string.ride_address_outside_of_service_area_bubble_text)

        fragment.centerGoogleMapWatermark()

        // When the bottom sheet finishes a transition, the view model is asked to recompute the
        // viewport for the map area that is left visible.
        fragment.requireView().findViewById<DynamicBottomSheet>(R.id.dynamicBottomSheet)
            .addOnTransitionEndListener { viewModel.recalculateViewport() }
    }

    /**
     * Finds the watermark by a fixed tag. If it is missing or its parent is not a RelativeLayout,
     * it logs an error and leaves the watermark where it is.
     */
    private fun Fragment.centerGoogleMapWatermark() {
        val hardcodedTopTag = "GoogleWatermark"
        val googleWatermark = requireView().findViewWithTag<View?>(hardcodedTopTag)
        if (googleWatermark == null) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Failed to center google logo. View not found", null)
            }
            return
        }
        val googleWatermarkLayoutParams = googleWatermark.layoutParams as? RelativeLayout.LayoutParams
        if (googleWatermarkLayoutParams == null) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.logError(this, "Failed to center google logo. Not in a RelativeLayout", null)
            }
            return
        }
        // Passing 0 to addRule removes that rule, so all four edge alignments are cleared before
        // horizontal centering is added. Assigning the params back then asks for a new layout.
        googleWatermarkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0) // Default = 0
        googleWatermarkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0) // Default = 0
        googleWatermarkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0) // Default = 0
        googleWatermarkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0) // Default = 0
        googleWatermarkLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE) // Default = 0
        googleWatermark.layoutParams = googleWatermarkLayoutParams
    }

    /**
     * Picks the matching overload for each viewport type. CenterOnPoint sets the target and zoom
     * directly, and FitBoundingBox lets the map choose the zoom that fits the box inside
     * cameraPaddingPx.
     */
    private fun MapViewport.toCameraUpdate(): CameraUpdate =
        when (this) {
            is MapViewport.CenterOnPoint -> toCameraUpdate()
            is MapViewport.FitBoundingBox -> toCameraUpdate()
        }

    private fun MapViewport.CenterOnPoint.toCameraUpdate(): CameraUpdate =
        CameraPosition.Builder()
            .target(LatLng(latitude, longitude))
            .zoom(zoom)
            .build()
            .let(CameraUpdateFactory::newCameraPosition)

    private fun MapViewport.FitBoundingBox.toCameraUpdate(): CameraUpdate =
        CameraUpdateFactory.newLatLngBounds(boundingBox.toLatLngBounds(), cameraPaddingPx)
    // endregion

    // region Bind view model
    override fun bindViewModel() {
        fragment.bind(viewModel.mapViewport) { mapViewport ->
            val cameraPosition = map.cameraPosition
            // Skips the 500 ms animation when the new viewport is a point and zoom equal to the
            // current camera.
            if (shouldAnimateCamera(cameraPosition, mapViewport)) {
                map.animateCamera(mapViewport.toCameraUpdate(), 500, null)
            }
        }
        fragment.bind(viewModel.isMapDraggingEnabled) { enabled ->
            map.uiSettings.setScrollGesturesEnabled(enabled)
        }
        // Each location stream gives a wrapper whose first component is a nullable Point, and null
        // hides the marker.
        fragment.bind(viewModel.userLocation) { (location) ->
            userLocationMarker.setPosition(location)
        }
        fragment.bind(viewModel.originPinLocation) { (location) ->
            originMarker.setPosition(location)
        }
        fragment.bind(viewModel.destinationPinLocation) { (location) ->
            destinationMarker.setPosition(location)
        }
        // Cancels the running animation first so that two animators never write points to the same
        // line. A null route leaves the line hidden.
        fragment.bind(viewModel.route) { (coordinates) ->
            routeAnimator?.cancel()
            routeLine.update {
                if (coordinates != null) {
                    // Runs inside update with the Polyline as receiver. The line starts empty, and
                    // after a 1000 ms delay it grows to the end point over 800 ms.
                    routeAnimator = animateLine(coordinates.first, coordinates.second, 800, 1000, 0.06)
                }
                isVisible = coordinates != null
            }
        }
        fragment.bind(viewModel.serviceArea) { (serviceArea) ->
            if (serviceArea == null) {
                serviceAreaLayer.remove()
            } else {
                serviceAreaLayer.set(serviceArea) {
                    it.applyServiceAreaStyling(fragment.requireContext())
                }
            }
        }
        // Departure shows the origin icon, Arrival shows the destination icon, and null hides the
        // pin. The shadow is shown for either lounge.
        fragment.bind(viewModel.mapCenterPin) { (lounge) ->
            when (lounge) {
                Lounge.Departure -> {
                    fragment.requireView().findViewById<View>(R.id.mapCenterPin).visibleOrInvisible(true)
                    fragment.requireView().findViewById<ImageView>(R.id.mapCenterPin)
                        .setImageResource(R.drawable.ic_marker_origin_noshadow)
                }
                Lounge.Arrival -> {
                    fragment.requireView().findViewById<View>(R.id.mapCenterPin).visibleOrInvisible(true)
                    fragment.requireView().findViewById<ImageView>(R.id.mapCenterPin)
                        .setImageResource(R.drawable.ic_marker_destination_noshadow)
                }
                null -> {
                    fragment.requireView().findViewById<View>(R.id.mapCenterPin).visibleOrInvisible(false)
                }
            }
            fragment.requireView().findViewById<View>(R.id.mapCenterPinShadow).visibleOrInvisible(lounge != null)
        }
        // Lift moves the pin up by PIN_LIFT_OFFSET_PX, and dropping it returns translation to 0.
        fragment.bind(viewModel.mapCenterPinLift) { lift ->
            fragment.requireView().findViewById<View>(R.id.mapCenterPin)
                .animateY(if (lift) PIN_LIFT_OFFSET_PX else 0f)
        }
        // A true value is held for 1000 ms and dropped if another value arrives first. A false
        // value passes at once, so the bubble hides immediately, shows only after a second, and
        // never flashes during a quick change.
        fragment.bind(
            viewModel.serviceAreaErrorBubbleVisible
                .debounce { if (it) Observable.timer(1000, TimeUnit.MILLISECONDS) else Observable.just(0L) }
        ) { visible ->
            fragment.requireView().findViewById<View>(R.id.serviceAreaErrorBubble).fadeUsingInvisibility(visible)
        }
    }
    // endregion

    // region Bind view
    override fun bindView() {
        // These locals are shared by the three camera listeners below and exist only for this
        // binding.
        var isMoving = false
        var isDragging = false
        var lastCameraIdleTarget: LatLng = map.cameraPosition.target
        // Only user gestures count as dragging. API or animation moves set isDragging to false for
        // the move that follows.
        map.setOnCameraMoveStartedListener { reason ->
            isDragging = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        }
        map.setOnCameraMoveListener {
            // Reports once per movement, and only after the target has left the last idle target.
            // A zoom that keeps the target in place triggers neither onMapDragging nor
            // onMapAnimating.
            if (!isMoving && map.cameraPosition.target != lastCameraIdleTarget) {
                isMoving = true
                if (isDragging) {
                    viewModel.onMapDragging()
                } else {
                    viewModel.onMapAnimating()
                }
            }
        }
        // isMoving is reset and the new resting target is recorded, so the next movement is
        // measured from here.
        map.setOnCameraIdleListener {
            if (isMoving) {
                isMoving = false
                lastCameraIdleTarget = map.cameraPosition.target
            }
            // Sent on every idle callback, even when no move was reported, built from the current
            // target and zoom.
            val cameraPosition = map.cameraPosition
            viewModel.onMapIdle(
                cameraPosition.target.toPoint().toMapViewport(cameraPosition.zoom)
            )
        }
    }
    // endregion
}

private const val MAP_ANIMATION_DURATION_MILLIS = 500
private const val ROUTE_ANIMATION_DURATION_MILLIS = 800L
private const val ROUTE_ANIMATION_DELAY_MILLIS = 1000L
private const val ROUTE_PATH_ANIMATION_FRAME_LENGTH = 0.06
private const val SERVICE_AREA_BUBBLE_DELAY_MILLIS = 1000L
private val ROUTE_LINE_GAP_PX = 6.dpInPx

private const val PIN_LIFT_DROP_DURATION_MILLIS = 80L
/**
 * A negative translationY moves a view up, so a lifted pin rises by 16 dp.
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

/**
 * The anchor at the icon center keeps the location dot centered on the position.
 */
internal fun MarkerManager.Collection.addUserLocationMarker(): Marker =
    addMarker {
        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location))
        anchor(0.5f, 0.5f)
    }

/**
 * Falls back to the map's default marker icon when the cache returns no descriptor. The
 * bottom-center anchor puts the pin's tip on the location.
 */
internal fun MarkerManager.Collection.addLocationPinMarker(
    context: Context,
    @DrawableRes icon: Int
): Marker =
    addMarker {
        icon(
            BitmapCache(context).getBitmapDescriptor(icon) ?: BitmapDescriptorFactory.defaultMarker()
        )
        anchor(0.5f, 1.0f)
    }

/**
 * Draws a dotted line, with dots separated by ROUTE_LINE_GAP_PX gaps, following the geodesic path.
 * It stays hidden until a route arrives.
 */
internal fun PolylineManager.Collection.addRoutePolyline(context: Context): Polyline =
    addPolyline(
        PolylineOptions()
            .pattern(listOf(Dot(), Gap(ROUTE_LINE_GAP_PX)))
            .visible(false)
            .geodesic(true)
            .color(ResourcesCompat.getColor(context.resources, R.color.onSurface, null))
    )

/**
 * Compares the point and zoom for exact equality with the current camera. A bounding box has no
 * zoom to compare, so it always returns true.
 */
internal fun shouldAnimateCamera(cameraPosition: CameraPosition, newMapViewport: MapViewport): Boolean =
    when (newMapViewport) {
        is MapViewport.CenterOnPoint ->
            !(newMapViewport.point == cameraPosition.target.toPoint() && newMapViewport.zoom == cameraPosition.zoom)
        is MapViewport.FitBoundingBox -> true
    }

/**
 * Hiding leaves the last position in place. A later non-null point moves the marker and shows it
 * again.
 */
internal fun LazyItem<Marker>.setPosition(newPosition: Point?) {
    update {
        if (newPosition != null) {
            position = newPosition.toLatLng()
            isVisible = true
        } else {
            isVisible = false
        }
    }
}

/**
 * Precomputes the whole path, then reveals a longer prefix on each animator tick. The call returns
 * the started animator so the caller can cancel it.
 */
internal fun Polyline.animateLine(
    start: Point,
    end: Point,
    durationMillis: Long = ROUTE_ANIMATION_DURATION_MILLIS,
    startDelayMillis: Long = ROUTE_ANIMATION_DELAY_MILLIS,
    frameLength: Double = ROUTE_PATH_ANIMATION_FRAME_LENGTH
): Animator {
    // Gives the number of path points; for example, 800 ms / 0.06 = 13333.3, which rounds to
    // 13333.
    val totalPointsCount = (durationMillis / frameLength).roundToInt()
    val path = generatePointsBetween(start, end, totalPointsCount)
    return ValueAnimator.ofInt(0, totalPointsCount).apply {
        duration = durationMillis
        this.startDelay = startDelayMillis
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val animatedFraction = it.animatedValue as Int
            // The path holds totalPointsCount points, so the index equals the animated value. For
            // example, value 6000 shows the first 6000 points, and 13333 shows the full path.
            points = path.subList(0, animatedFraction * path.size / totalPointsCount)
        }
        // Clears the line at once, so the old route disappears during the start delay.
        points = emptyList()
    }.also { it.start() }
}

/**
 * Points are spaced evenly in latitude and longitude, with the first at start and the last at end.
 * With 13333 points, each step is the difference divided by 13332.
 */
private fun generatePointsBetween(start: Point, end: Point, totalPointsCount: Int): List<LatLng> {
    val latStep = (end.latitude - start.latitude) / (totalPointsCount - 1)
    val lngStep = (end.longitude - start.longitude) / (totalPointsCount - 1)
    return (0 until totalPointsCount).map {
        LatLng(start.latitude + it * latStep, start.longitude + it * lngStep)
    }
}

/**
 * A stroke width of 0 removes the polygon outline, so only the fill marks the area.
 */
internal fun GeoJsonLayer.applyServiceAreaStyling(context: Context) {
    defaultPolygonStyle.apply {
        strokeWidth = 0f
        fillColor = ContextCompat.getColor(context, R.color.polygon)
    }
}

internal fun View.animateY(amount: Float) {
    // Returns early when the view is already at the target, so repeated values start no new
    // animation. Otherwise it animates over 80 ms.
    if (translationY == amount) return
    animate().translationY(amount).setDuration(PIN_LIFT_DROP_DURATION_MILLIS).setInterpolator(AccelerateDecelerateInterpolator()).start()
}
