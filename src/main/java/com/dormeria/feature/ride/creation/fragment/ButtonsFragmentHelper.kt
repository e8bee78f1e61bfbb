/*
 * Connects the ride creation screen's menu, my-location and back buttons to a ButtonsViewModel.
 * bindViewModel gives fragment.bind one handler per view model value. Those handlers either update
 * button visibility and enabled state, or store the latest tracking events. bindView installs
 * click listeners that call the view model first and then track whichever stored event is present.
 * Both methods look views up through fragment.view!!, so they need the fragment's view to exist.
 */
package com.dormeria.feature.ride.creation.fragment

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.viewmodel.ButtonsViewModel
import com.dormeria.feature.ride.creation.viewmodel.delegates.ButtonState
import com.dormeria.lib.tracking.track
import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.fade
import com.dormeria.utils.extensions.fadeUsingGone
import com.dormeria.utils.extensions.visible

internal class ButtonsFragmentHelper(
    private val fragment: RideCreationFragment,
    private val viewModel: ButtonsViewModel
) : FragmentHelper {

    /**
     * Latest event received from the view model, or null until one arrives. While it is null, a
     * tap still calls the view model but tracks nothing.
     */
    private var trackMenuFabTapEvent: AnalyticsEvent? = null
    private var trackPositionFabTapEvent: AnalyticsEvent? = null

    override fun initView() = Unit

    override fun bindViewModel(): Unit = viewModel.run {
        fragment.bind(myLocationButtonState) {
            // Enabled and Disabled both leave the button visible and differ only in isEnabled;
            // Gone also disables the button so a hidden button cannot react.
            when (it) {
                ButtonState.Enabled -> fragment.view!!.findViewById<FloatingActionButton>(R.id.myLocationButton).run {
                    isEnabled = true
                    fade(View.VISIBLE)
                }
                ButtonState.Disabled -> fragment.view!!.findViewById<FloatingActionButton>(R.id.myLocationButton).run {
                    isEnabled = false
                    fade(View.VISIBLE)
                }
                ButtonState.Gone -> fragment.view!!.findViewById<FloatingActionButton>(R.id.myLocationButton).run {
                    isEnabled = false
                    fade(View.GONE)
                }
            }
        }
        fragment.bind(menuButtonNotificationDotVisible) {
            fragment.view!!.findViewById<View>(R.id.menuButtonNotificationDot).visible(it)
        }
        fragment.bind(backButtonVisible) {
            fragment.view!!.findViewById<View>(R.id.backButton).fadeUsingGone(it)
        }
        // Only stores the event; the menu click listener sends it later.
        fragment.bind(trackMenuFabTapEvent) {
            this@ButtonsFragmentHelper.trackMenuFabTapEvent = it.value
        }
        fragment.bind(trackPositionFabTapEvent) {
            this@ButtonsFragmentHelper.trackPositionFabTapEvent = it.value
        }
    }

    override fun bindView(): Unit = viewModel.run {
        fragment.view!!.findViewById<FloatingActionButton>(R.id.menuButton).setOnClickListener {
            onMenuButtonClicked()
            this@ButtonsFragmentHelper.trackMenuFabTapEvent?.let { event -> track(event) }
        }
        fragment.view!!.findViewById<FloatingActionButton>(R.id.myLocationButton).setOnClickListener {
            onMyLocationButtonClicked()
            this@ButtonsFragmentHelper.trackPositionFabTapEvent?.let { event -> track(event) }
        }
        // Back taps have no tracking event.
        fragment.view!!.findViewById<FloatingActionButton>(R.id.backButton).setOnClickListener {
            onBackButtonClicked()
        }
    }
}
