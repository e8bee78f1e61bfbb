/*
 * Shows a bar of up to three buttons (done, details and ticket) inflated from a layout, and lets
 * the screen choose which of them are visible by passing a mode value. Click listeners are
 * attached through separate setters. showView toggles visibility and, for the two-button modes,
 * rewires the end edge of the details button to the start of whichever neighbour is visible.
 */
package com.dormeria.ui.screens.ride.status

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dormeria.R
import com.dormeria.utils.extensions.visible

class RideStatusBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Inflates the layout with this view as parent, so the three buttons become children that
        // findViewById can reach.
        inflate(context, R.layout.view_ride_status_bottom, this)
    }

    /**
     * Names which buttons showView displays: none, details only, details with done, or details
     * with ticket.
     */
    enum class View {
        Empty,
        Details,
        DetailsWithDone,
        DetailsWithTicket
    }

    /**
     * Setting a listener again replaces the previous one on that button.
     */
    fun doneButtonClickListener(listener: android.view.View.OnClickListener) {
        findViewById<Button>(R.id.doneButton).setOnClickListener(listener)
    }

    fun detailsButtonClickListener(listener: android.view.View.OnClickListener) {
        findViewById<Button>(R.id.detailsButton).setOnClickListener(listener)
    }

    fun ticketButtonClickListener(listener: android.view.View.OnClickListener) {
        findViewById<Button>(R.id.ticketButton).setOnClickListener(listener)
    }

    fun showView(view: View) {
        when (view) {
            View.Empty -> {
                findViewById<Button>(R.id.doneButton).visible(false)
                findViewById<Button>(R.id.detailsButton).visible(false)
                findViewById<Button>(R.id.ticketButton).visible(false)
            }
            View.Details -> {
                findViewById<Button>(R.id.doneButton).visible(false)
                findViewById<Button>(R.id.detailsButton).visible(true)
                findViewById<Button>(R.id.ticketButton).visible(false)
            }
            View.DetailsWithDone -> {
                findViewById<Button>(R.id.doneButton).visible(true)
                findViewById<Button>(R.id.detailsButton).visible(true)
                findViewById<Button>(R.id.ticketButton).visible(false)
                // Cloning first keeps every existing constraint of the layout, so applying the set
                // changes only the end of the details button, which now meets the start of the
                // done button.
                with(ConstraintSet()) {
                    clone(this@RideStatusBottomView)
                    connect(
                        findViewById<Button>(R.id.detailsButton).id,
                        ConstraintSet.END,
                        findViewById<Button>(R.id.doneButton).id,
                        ConstraintSet.START
                    )
                    applyTo(this@RideStatusBottomView)
                }
            }
            View.DetailsWithTicket -> {
                findViewById<Button>(R.id.doneButton).visible(false)
                findViewById<Button>(R.id.detailsButton).visible(true)
                findViewById<Button>(R.id.ticketButton).visible(true)
                // Same rewiring as with done, but the details button now ends at the start of the
                // ticket button.
                with(ConstraintSet()) {
                    clone(this@RideStatusBottomView)
                    connect(
                        findViewById<Button>(R.id.detailsButton).id,
                        ConstraintSet.END,
                        findViewById<Button>(R.id.ticketButton).id,
                        ConstraintSet.START
                    )
                    applyTo(this@RideStatusBottomView)
                }
            }
        }
    }
}
