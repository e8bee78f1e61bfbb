/*
 * Shows the details of one ride, identified by the id given to newInstance. The view model is
 * created on first use and gets that id at the same moment. onViewCreated fits views around the
 * system bars and attaches the adapter. It then subscribes to view model streams: items fill the
 * list, a loading-finished event hides the progress view, a flag shows or hides the cancel button,
 * and a cancel request opens the cancel screen.
 */
package com.dormeria.ui.screens.ride.status.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dormeria.R
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.ride.cancel.CancelRideFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.focusForAccessibility
import kotlinx.android.synthetic.main.fragment_ride_details.*

class RideDetailsFragment : IokiFragment() {
    companion object {
        /**
         * rideIdArg is set here, before anything reads the view model.
         */
        fun newInstance(rideId: String) = RideDetailsFragment().apply {
            rideIdArg = rideId
        }
    }

    private var rideIdArg: String by FragmentArgumentDelegate()
    // Because this is lazy, rideId is copied into the view model only once, on first access, and
    // after the argument is available.
    private val viewModel: RideDetailsViewModel by lazy {
        ViewModelProvider(this, AppComponent.instance.viewModelFactory).get(RideDetailsViewModel::class.java)
            .apply { rideId = rideIdArg }
    }

    val adapter = RideDetailsAdapter()

    // The forced non-null fails if this is called while the fragment has no view.
    override fun getToolbar(): Toolbar = view?.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!
        .apply { title = getString(R.string.ride_details_title) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccessibility(view)

        // The app bar is padded below the top system bar, and the bottom space and progress view
        // above the bottom one.
        EdgeToEdge(requireActivity().window)
            .apply {
                fit(appBarLayout) { Edge.Top }
                fit(bottomSpace) { Edge.Bottom }
                fit(progressView) { Edge.Bottom }
            }
            .build()

        // The adapter is attached before the streams are bound, so the first item update reaches a
        // list that is already shown.
        recyclerView.adapter = adapter

        bind(viewModel)

        bindViews()
    }

    private fun setupAccessibility(view: View) {
        view.announceForAccessibility(getString(R.string.ride_details_title))
        progressView.focusForAccessibility()
    }

    private fun bindViews() {
        cancelRideButton.setOnClickListener { viewModel.onCancelRide() }
    }

    private fun bind(viewModel: RideDetailsViewModel) {
        bind(viewModel.items) { items -> adapter.updateItems(items) }

        bind(viewModel.actionFinishedLoading) { progressView.visible(false) }
        bind(viewModel.cancelRideButtonVisible) { cancelRideButton.visible(it) }

        bind(viewModel.showCancelRideScreen) { showCancelRideScreen(it) }
    }

    private fun showCancelRideScreen(rideId: String) {
        navigator.navigateTo(CancelRideFragment.newInstance(rideId))
    }

    override val layoutId = R.layout.fragment_ride_details
}
