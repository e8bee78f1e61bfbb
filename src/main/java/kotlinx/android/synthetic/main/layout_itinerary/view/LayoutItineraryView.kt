/*
 * Typed lookups of an itinerary layout's parts, called on a view that contains it. findViewById
 * checks the receiver first and then its descendants, so each result is scoped to that subtree,
 * and each read searches it again.
 */
package kotlinx.android.synthetic.main.layout_itinerary.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.dormeria.R

/**
 * Accessors for the views of layout layout_itinerary inside a view (the retired kotlinx.android.synthetic
 * plugin made them).
 */
val View.originContainerGroup: Group get() = findViewById<Group>(R.id.originContainerGroup)

val View.originSubTitleTextView: TextView get() = findViewById<TextView>(R.id.originSubTitleTextView)

val View.originTimeTextView: TextView get() = findViewById<TextView>(R.id.originTimeTextView)

/**
 * Despite the Group suffix, this and the pickup, shuttle, dropoff and dropoff-to-destination
 * groups are ConstraintLayout containers, so hiding one hides its children. The two
 * *ContainerGroup reads are Group helpers instead, whose visibility is applied to the views they
 * reference.
 */
val View.originToPickupGroup: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.originToPickupGroup)

val View.originToPickupTimeTextView: TextView get() = findViewById<TextView>(R.id.originToPickupTimeTextView)

val View.pickupGroup: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.pickupGroup)

val View.pickupSubTitleTextView: TextView get() = findViewById<TextView>(R.id.pickupSubTitleTextView)

val View.pickupTimeTextView: TextView get() = findViewById<TextView>(R.id.pickupTimeTextView)

val View.shuttleGroup: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.shuttleGroup)

val View.shuttleNameTextView: TextView get() = findViewById<TextView>(R.id.shuttleNameTextView)

val View.dropoffGroup: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.dropoffGroup)

val View.dropoffSubTitleTextView: TextView get() = findViewById<TextView>(R.id.dropoffSubTitleTextView)

val View.dropoffTimeTextView: TextView get() = findViewById<TextView>(R.id.dropoffTimeTextView)

/**
 * Returned as LinearLayout so icons can be added to it. Added views stay until removed, so binding
 * the same layout twice keeps the first icons unless they are cleared.
 */
val View.publicTransportIconsContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.publicTransportIconsContainer)

val View.dropOffToDestinationGroup: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.dropOffToDestinationGroup)

val View.dropoffToDestinationTimeTextView: TextView get() = findViewById<TextView>(R.id.dropoffToDestinationTimeTextView)

val View.destinationContainerGroup: Group get() = findViewById<Group>(R.id.destinationContainerGroup)

val View.destinationSubTitleTextView: TextView get() = findViewById<TextView>(R.id.destinationSubTitleTextView)

val View.destinationTimeTextView: TextView get() = findViewById<TextView>(R.id.destinationTimeTextView)

/**
 * A view of another class under this id throws ClassCastException at the read.
 */
val View.rideProgressIndicator: ImageView get() = findViewById<ImageView>(R.id.rideProgressIndicator)
