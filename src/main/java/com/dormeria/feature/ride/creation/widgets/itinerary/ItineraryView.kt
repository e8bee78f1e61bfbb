/*
 * Shows a four-stop itinerary (origin, pickup, dropoff and destination) inflated from a layout.
 * Each property setter stores its item and re-renders the matching child views. The origin and
 * destination groups are visible only while their item is non-null, while pickup and dropoff only
 * fill in text. The two walking segments forward taps to optional callbacks and carry link-role
 * accessibility descriptions. Because the origin description names the pickup location, refreshing
 * the pickup also refreshes the origin.
 */
package com.dormeria.feature.ride.creation.widgets.itinerary

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.dormeria.feature.ride.creation.R
import com.dormeria.utils.setAccessibilityRole
import com.dormeria.utils.extensions.dpi
import com.dormeria.utils.extensions.visible

class ItineraryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * While a callback is null, tapping its segment does nothing.
     */
    var onRouteToPickupClicked: (() -> Unit)? = null
    var onRouteToDestinationClicked: (() -> Unit)? = null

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

    init {
        // Inflation must come first because every refresh looks up child views by ID. Property
        // initializers bypass the setters, so the refreshes here are what hide the origin and
        // destination groups at the start.
        inflate(context, R.layout.layout_itinerary, this)
        refreshOrigin()
        refreshDestination()
        findViewById<ConstraintLayout>(R.id.originToPickupGroup)
            .setOnClickListener {
                onRouteToPickupClicked?.invoke()
            }
        findViewById<ConstraintLayout>(R.id.dropOffToDestinationGroup)
            .setOnClickListener {
                onRouteToDestinationClicked?.invoke()
            }
    }

    private fun refreshDestination() {
        findViewById<Group>(R.id.destinationContainerGroup).visible(destination != null)
        // The local copy lets the nullable property be smart-cast below.
        val destination = destination
        findViewById<TextView>(R.id.destinationSubTitleTextView).text = destination?.location ?: ""
        findViewById<TextView>(R.id.destinationTimeTextView).text = destination?.time ?: ""
        findViewById<TextView>(R.id.dropoffToDestinationTimeTextView).text =
            destination?.walkingText ?: ""
        // The description names the destination and its walking text; it is empty when there is no
        // destination.
        findViewById<ConstraintLayout>(R.id.dropOffToDestinationGroup).contentDescription =
            if (destination != null && destination.walkingText != null) {
                context.getString(
                    R.string.accessibility_itinerary_walking_text_content_description,
                    destination.location,
                    destination.walkingText
                )
            } else {
                ""
            }
        findViewById<ConstraintLayout>(R.id.dropOffToDestinationGroup)
            .setAccessibilityRole(R.string.accessibility_role_link)
    }

    private fun refreshPickup() {
        findViewById<TextView>(R.id.pickupSubTitleTextView)
            .text = pickup?.location ?: ""
        findViewById<TextView>(R.id.pickupTimeTextView)
            .text = pickup?.time ?: ""
        // The origin's accessibility description depends on the pickup location, so it must be
        // rebuilt too.
        refreshOrigin()
    }

    private fun refreshDropOff() {
        findViewById<TextView>(R.id.dropoffSubTitleTextView)
            .text = dropoff?.location ?: ""
        findViewById<TextView>(R.id.dropoffTimeTextView)
            .text = dropoff?.time ?: ""
        // A null dropoff or null options clear the icons from a previous dropoff.
        displayPublicTransportOptions(dropoff?.publicTransportOptions ?: IntArray(0))
    }

    private fun displayPublicTransportOptions(icons: IntArray) {
        // Clearing first stops icons piling up when the dropoff is set more than once.
        findViewById<LinearLayout>(R.id.publicTransportIconsContainer).removeAllViews()
        icons.forEach {
            val imageView = AppCompatImageView(context)
            imageView.setImageResource(it)
            // The view is added before its margins are set, because a fresh view has no layout
            // params until the container assigns LinearLayout ones. The cast would fail if it came
            // earlier.
            findViewById<LinearLayout>(R.id.publicTransportIconsContainer).addView(imageView)
            (imageView.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                4.dpi,
                4.dpi,
                0
            )
        }
    }

    private fun refreshOrigin() {
        findViewById<Group>(R.id.originContainerGroup).visible(origin != null)
        // The local copy lets the nullable property be smart-cast below.
        val origin = origin
        findViewById<TextView>(R.id.originSubTitleTextView).text = origin?.location ?: ""
        findViewById<TextView>(R.id.originTimeTextView).text = origin?.time ?: ""
        findViewById<TextView>(R.id.originToPickupTimeTextView).text = origin?.walkingText ?: ""
        findViewById<ConstraintLayout>(R.id.originToPickupGroup).contentDescription =
            if (origin != null && origin.walkingText != null) {
                // Uses the pickup location known at this moment, falling back to a generic label.
                // Setting pickup later rebuilds this description.
                val destinationText = pickup?.location ?: context.getString(R.string.pickup_location)
                context.getString(
                    R.string.accessibility_itinerary_walking_text_content_description,
                    destinationText,
                    origin.walkingText
                )
            } else {
                ""
            }
        // Applied on every refresh, so the link role holds even when the description is empty.
        findViewById<ConstraintLayout>(R.id.originToPickupGroup).setAccessibilityRole(R.string.accessibility_role_link)
    }
}
