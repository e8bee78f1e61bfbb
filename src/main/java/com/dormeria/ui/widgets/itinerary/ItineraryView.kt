/*
 * Shows a trip as stacked rows for origin, walk to pickup, pickup, shuttle, dropoff, walk to
 * destination and destination, and moves a progress indicator between those rows. Each data
 * property setter at once rewrites its row's texts, visibility and accessibility description, so
 * callers only assign values. The pickup setter also reruns the origin refresh, because the origin
 * walk description names the pickup location. Row taps are passed to nullable callback properties
 * that are read at click time, so they can be assigned after construction. setRideProgress reads
 * origin and destination, so set those first for the indicator to land on the right row.
 */
package com.dormeria.ui.widgets.itinerary

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.dormeria.R
import com.dormeria.utils.extensions.connectTopAndBottom
import com.dormeria.utils.extensions.dpi
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.setAccessibilityRole
import kotlinx.android.synthetic.main.layout_itinerary.view.*

class ItineraryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
) {

    // Assigning origin, pickup, dropoff, destination or shuttleName redraws only the rows tied to
    // that value, with no separate bind call.
    var origin: ItineraryItem? = null
        set(value) {
            field = value
            refreshOrigin()
        }
    var pickup: ItineraryItem? = null
        set(value) {
            field = value
            refreshPickup()
        }
    var dropoff: ItineraryItem? = null
        set(value) {
            field = value
            refreshDropOff()
        }
    var destination: ItineraryItem? = null
        set(value) {
            field = value
            refreshDestination()
        }
    var shuttleName: String? = null
        set(value) {
            field = value
            refreshShuttle()
        }

    // Each callback is looked up when its row is tapped, so a null callback makes the tap do
    // nothing.
    var onPickupClicked: (() -> Unit)? = null
    var onDropoffClicked: (() -> Unit)? = null
    var onShuttleClicked: (() -> Unit)? = null
    var onRouteToPickupClicked: (() -> Unit)? = null
    var onRouteToDestinationClicked: (() -> Unit)? = null

    init {
        // Inflates with this view as the parent, so the synthetic child references used below
        // exist before any refresh runs.
        View.inflate(context, R.layout.layout_itinerary, this)
        // Animates rows as they appear or disappear when their visibility is toggled.
        layoutTransition = LayoutTransition()

        // All values start null, so these calls hide the origin, destination and shuttle rows
        // until those values are set.
        refreshOrigin()
        refreshDestination()
        refreshShuttle()

        originToPickupGroup.setOnClickListener { onRouteToPickupClicked?.invoke() }
        dropOffToDestinationGroup.setOnClickListener { onRouteToDestinationClicked?.invoke() }
        shuttleGroup.setOnClickListener { onShuttleClicked?.invoke() }
        dropoffGroup.setOnClickListener { onDropoffClicked?.invoke() }
        pickupGroup.setOnClickListener { onPickupClicked?.invoke() }
    }

    // A null progress hides the indicator. Any other stage pins the indicator to that stage's row
    // and announces the stage to screen readers.
    fun setRideProgress(rideProgress: RideProgress?) {
        when (rideProgress) {
            null -> rideProgressIndicator.visible(false)
            // This stage pins the indicator to the origin-to-pickup row, so the indicator is shown
            // only when an origin exists.
            RideProgress.MovingToPickup -> rideProgressIndicator.visible(origin != null)
            RideProgress.ArrivedAtPickup,
            RideProgress.MovingToDropoff,
            RideProgress.ArrivedAtDropoff,
            RideProgress.DroppedOff -> rideProgressIndicator.visible(true)
        }
        // A null progress keeps the previous constraints and changes only visibility.
        if (rideProgress != null) {
            val set = ConstraintSet()
            // Cloning the current constraints means that only the indicator's vertical anchoring
            // changes.
            set.clone(this)
            when (rideProgress) {
                RideProgress.MovingToPickup -> {
                    set.connectTopAndBottom(rideProgressIndicator.id, originToPickupGroup.id)
                    rideProgressIndicator.announceForAccessibility(context.getString(R.string.accessibility_itinerary_ride_progress_announcement_moving_to_pickup))
                }
                RideProgress.ArrivedAtPickup -> {
                    set.connectTopAndBottom(rideProgressIndicator.id, pickupGroup.id)
                    rideProgressIndicator.announceForAccessibility(context.getString(R.string.accessibility_itinerary_ride_progress_announcement_arrived_at_pickup))
                }
                RideProgress.MovingToDropoff -> {
                    set.connectTopAndBottom(rideProgressIndicator.id, shuttleGroup.id)
                    rideProgressIndicator.announceForAccessibility(context.getString(R.string.accessibility_itinerary_ride_progress_announcement_moving_to_dropoff))
                }
                RideProgress.ArrivedAtDropoff -> {
                    set.connectTopAndBottom(rideProgressIndicator.id, dropoffGroup.id)
                    rideProgressIndicator.announceForAccessibility(context.getString(R.string.accessibility_itinerary_ride_progress_announcement_arrived_at_dropoff))
                }
                RideProgress.DroppedOff -> {
                    // For example, with no destination the indicator stops at the dropoff row
                    // instead of the walk-to-destination row.
                    val endGroup = if (destination != null) dropOffToDestinationGroup else dropoffGroup
                    set.connectTopAndBottom(rideProgressIndicator.id, endGroup.id)
                    rideProgressIndicator.announceForAccessibility(context.getString(R.string.accessibility_itinerary_ride_progress_announcement_dropped_off))
                }
            }
            // This call must come before applyTo, so that the constraint change is captured and
            // animated.
            TransitionManager.beginDelayedTransition(this)
            set.applyTo(this)
        }
    }

    private fun refreshDestination() {
        // When the row is hidden, its texts are still cleared below, so it shows no stale values
        // if it reappears later.
        destinationContainerGroup.visible(destination != null)
        destination.let {
            destinationSubTitleTextView.text = it?.location ?: ""
            destinationTimeTextView.text = it?.time ?: ""
            dropoffToDestinationTimeTextView.text = it?.walkingText ?: ""
            // With no walking text the description stays empty. For example, a destination that
            // has a location but a null walkingText gets no description.
            dropOffToDestinationGroup.contentDescription = if (it != null && it.walkingText != null) {
                context.getString(
                    R.string.accessibility_itinerary_walking_text_content_description,
                    it.location,
                    it.walkingText
                )
            } else {
                ""
            }
            dropOffToDestinationGroup.setAccessibilityRole(R.string.accessibility_role_link)
        }
    }

    private fun refreshPickup() {
        pickup.let {
            pickupSubTitleTextView.text = it?.location ?: ""
            pickupTimeTextView.text = it?.time ?: ""
        }
        // The origin walk description embeds the pickup location, so it is rebuilt each time
        // pickup changes.
        refreshOrigin()
    }

    private fun refreshDropOff() {
        dropoff.let {
            dropoffSubTitleTextView.text = it?.location ?: ""
            dropoffTimeTextView.text = it?.time ?: ""
            // Null options clear the icons from a previous dropoff.
            displayPublicTransportOptions(it?.publicTransportOptions ?: IntArray(0))
        }
    }

    private fun displayPublicTransportOptions(icons: IntArray) {
        // The container is cleared first, so each dropoff assignment replaces the icons instead of
        // appending to them.
        publicTransportIconsContainer.removeAllViews()
        icons.forEach {
            val imageView = AppCompatImageView(context).apply {
                setImageResource(it)
            }
            // addView gives the image default LinearLayout params, which are then cast and given
            // 4dp top and end margins. For example, three icons give three images spaced 4dp
            // apart.
            publicTransportIconsContainer.addView(imageView)
            (imageView.layoutParams as LinearLayout.LayoutParams).setMargins(0, 4.dpi, 4.dpi, 0)
        }
    }

    private fun refreshOrigin() {
        originContainerGroup.visible(origin != null)
        origin.let {
            originSubTitleTextView.text = it?.location ?: ""
            originTimeTextView.text = it?.time ?: ""
            originToPickupTimeTextView.text = it?.walkingText ?: ""
            // The pickup location fills the description, or a generic pickup label if no pickup is
            // set.
            originToPickupGroup.contentDescription = if (it != null && it.walkingText != null) {
                context.getString(
                    R.string.accessibility_itinerary_walking_text_content_description,
                    pickup?.location ?: context.getString(R.string.pickup_location),
                    it.walkingText
                )
            } else {
                ""
            }
            originToPickupGroup.setAccessibilityRole(R.string.accessibility_role_link)
        }
    }

    private fun refreshShuttle() {
        // The shuttle row is hidden while shuttleName is null.
        shuttleGroup.visible(shuttleName != null)
        shuttleNameTextView.text = shuttleName ?: ""
        shuttleGroup.setAccessibilityRole(R.string.accessibility_role_button)
    }
}
