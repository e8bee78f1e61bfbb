/*
 * Shows one station in a toolbar-topped screen whose ViewPager2 has one or two pages, depending on
 * the schedules flag. The arguments stored by newInstance through FragmentArgumentDelegate are
 * read later by getToolbar, setViewPager and the pager adapter. With the flag false, the pager
 * holds only the details page and the tab strip is hidden. With it true, a "connections" tab and
 * an "info" tab are mediated onto the pager. onViewCreated fits the app bar to the top edge before
 * wiring the pager.
 */
package com.dormeria.ui.screens.ride.station

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormeria.R
import com.dormeria.api.models.ApiStation
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.ride.station.details.StationDetailsFragment
import com.dormeria.ui.screens.ride.station.schedules.StationSchedulesFragment
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.visible

class StationsFragment : IokiFragment() {

    private var stationArg by FragmentArgumentDelegate<ApiStation>()
    private var titleArg by FragmentArgumentDelegate<String>()
    private var rideIdArg by FragmentArgumentDelegate<String>()
    private var showPTSchedulesArg by FragmentArgumentDelegate<Boolean>()

    /**
     * The toolbar is force-unwrapped from the current view, so calling this while no view exists
     * throws; each call reassigns the title from titleArg.
     */
    override fun getToolbar(): Toolbar =
        view?.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!.apply {
            title = titleArg
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.appBarLayout)) { Edge.Top }
            build()
        }

        setViewPager()
    }

    private fun setViewPager() {
        // The adapter has to be set before TabLayoutMediator.attach, which throws when the pager
        // has no adapter.
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = SectionsPagerAdapter(this)

        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayout),
            requireView().findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            when (position) {
                // Tab positions must match the adapter's pages: 0 is the schedules-or-details
                // page, 1 is details.
                0 -> tab.setText(R.string.station_connections)
                1 -> tab.setText(R.string.station_info)
                else -> throw IllegalStateException("Invalid position requested: $position")
            }
        }.attach()

        // Visibility follows the same flag that gives the adapter 2 pages or 1, so a lone single
        // tab is never shown.
        requireView().findViewById<View>(R.id.tabLayout).visible(showPTSchedulesArg)
    }

    override val layoutId: Int get() = R.layout.fragment_stations

    inner class SectionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // This count decides which positions createFragment and the tab callback receive: only
            // 0, or 0 and 1.
            return if (showPTSchedulesArg) 2 else 1
        }

        override fun createFragment(position: Int): Fragment = when (position) {
            0 ->
                if (showPTSchedulesArg && stationArg.publicTransportScheduleUrl != null) {
                    StationSchedulesFragment.newInstance(
                        stationArg.publicTransportScheduleUrl!!,
                        stationArg.locationName,
                        rideIdArg
                    )
                } else {
                    StationDetailsFragment.newInstance(stationArg)
                }
            1 ->
                StationDetailsFragment.newInstance(stationArg)
            else ->
                throw IllegalStateException("Invalid position requested: $position")
        }
    }

    companion object {

        /**
         * Every argument must be set here, because the fragment reads all four later.
         */
        fun newInstance(
            station: ApiStation,
            title: String,
            rideId: String,
            showPTSchedules: Boolean
        ) = StationsFragment().apply {
            stationArg = station
            titleArg = title
            rideIdArg = rideId
            showPTSchedulesArg = showPTSchedules
        }
    }
}
