/*
 * Shows one station's details. The fragment's ApiStation argument goes to
 * StationDetailsViewModelFactory, which builds the view model the first time it is accessed. Once
 * the view exists, the fragment applies edge-to-edge fitting and binds each view model stream to
 * the views it fills.
 */
package com.dormeria.ui.screens.ride.station.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dormeria.R
import com.dormeria.api.models.ApiStation
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible
import kotlinx.android.synthetic.main.fragment_ride_station_details.*

class StationDetailsFragment : IokiFragment() {
    override val layoutId: Int = R.layout.fragment_ride_station_details

    // The view model factory below reads this lazily, so it must be set (newInstance does this)
    // before viewModel is first accessed.
    private var stationArg: ApiStation by FragmentArgumentDelegate()
    private val viewModel: StationDetailsViewModel by viewModels {
        StationDetailsViewModelFactory(stationArg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).run {
            // Fits the root view at both its top and bottom edges, so its content is laid out
            // against both system-bar edges.
            fit(view) { Edge.Top + Edge.Bottom }
            build()
        }

        // Binding runs here, not earlier, because the synthetic view references need the inflated
        // layout.
        viewModel.bindTo()
    }

    private fun StationDetailsViewModel.bindTo() {
        // One name fills two views. Both are hidden when the optional value is empty or blank, so
        // a missing name and a whitespace name look the same.
        bind(locationName) { viewState ->
            val name = viewState.value
            val isNameToDisplay = !name.isNullOrBlank()
            stationNameTextView.visible(isNameToDisplay)
            stationName.visible(isNameToDisplay)
            stationNameTextView.text = viewState.value
            stationName.text = viewState.value
        }

        bind(address) { address ->
            locationTextView.visible(address.isNotBlank())
            locationTextView.text = address
        }

        bind(description) { viewState ->
            val description = viewState.value
            val isDescriptionToDisplay = !description.isNullOrBlank()
            descriptionTextView.visible(isDescriptionToDisplay)
            descriptionTextView.text = viewState.value
        }

        bind(imageUrl) { url ->
            Glide.with(stationImage)
                .load(url)
                .placeholder(R.drawable.ic_location_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(stationImage)
        }
    }

    companion object {
        /**
         * Sets the station argument that the view model later reads.
         */
        fun newInstance(station: ApiStation): StationDetailsFragment =
            StationDetailsFragment().apply {
                stationArg = station
            }
    }
}
