/*
 * Shows the departure schedules of one station for a ride: a list with an empty view and dividers,
 * the station name, a drop-off time and pull-to-refresh. The view model is built from the ride id
 * and schedules URL passed to newInstance. Its loading, error, drop-off time and schedule streams
 * each drive one view. Schedules are requested again on every resume and every swipe-to-refresh.
 */
package com.dormeria.ui.screens.ride.station.schedules

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.dormeria.R
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import kotlinx.android.synthetic.main.fragment_ride_station_schedules.*

class StationSchedulesFragment : IokiFragment() {

    companion object {
        /**
         * Set all three arguments here before the fragment is shown, because the view model
         * factory and onViewCreated read them.
         */
        fun newInstance(
            schedulesUrl: String,
            stationName: String,
            rideId: String
        ): StationSchedulesFragment {
            val fragment = StationSchedulesFragment()
            fragment.schedulesUrlArg = schedulesUrl
            fragment.stationNameArg = stationName
            fragment.rideIdArg = rideId
            return fragment
        }
    }

    private var schedulesUrlArg: String by FragmentArgumentDelegate()
    private var stationNameArg: String by FragmentArgumentDelegate()
    private var rideIdArg: String by FragmentArgumentDelegate()

    // The factory lambda reads rideIdArg and schedulesUrlArg only when viewModel is first
    // accessed, which happens in onViewCreated through bind(viewModel).
    private val viewModel: StationSchedulesViewModel by viewModels {
        StationSchedulesViewModelFactory(rideIdArg, schedulesUrlArg)
    }

    private val adapter by lazy {
        ScheduleAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            fit(schedulesRecyclerView) {
                Edge.Bottom
            }
            build()
        }

        schedulesRecyclerView
            .setEmptyView(emptyView)
        schedulesRecyclerView.adapter = adapter
        schedulesRecyclerView
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // A swipe runs the same refresh as onResume, and the spinner is cleared only by the
        // loading stream bound below.
        swipeRefresh.setOnRefreshListener {
            viewModel.refreshSchedules()
        }

        stationName.text = stationNameArg
        bind(viewModel)
    }

    private fun bind(viewModel: StationSchedulesViewModel) {
        bind(viewModel.loading) { isLoading ->
            swipeRefresh.isRefreshing = isLoading
        }

        bind(viewModel.error) {
            showSnackbar(it)
        }

        bind(viewModel.dropOffTime) {
            dropoffTimeTextView.text = it
        }

        bind(viewModel.schedules) {
            adapter.updateItems(it)
        }
    }

    // This runs after onViewCreated, so each return to the screen reloads the schedules. The
    // reducer ignores the request while a fetch is still pending.
    override fun onResume() {
        super.onResume()
        viewModel.refreshSchedules()
    }

    override val layoutId: Int = R.layout.fragment_ride_station_schedules
}
