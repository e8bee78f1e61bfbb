/*
 * Typed lookups of the station-schedules screen's views, each a fresh findViewById on the
 * fragment's root with no caching.
 */
package kotlinx.android.synthetic.main.fragment_ride_station_schedules

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dormeria.R
import com.dormeria.ui.widgets.EmptyRecyclerView

/**
 * Views of layout fragment_ride_station_schedules. Each accessor throws NullPointerException when
 * the fragment has no view yet.
 */
val Fragment.schedulesRecyclerView: EmptyRecyclerView get() = view?.findViewById<EmptyRecyclerView>(R.id.schedulesRecyclerView)!!

val Fragment.emptyView: View get() = view?.findViewById<View>(R.id.emptyView)!!

/**
 * A SwipeRefreshLayout keeps showing its spinner until the caller sets refreshing to false.
 */
val Fragment.swipeRefresh: SwipeRefreshLayout get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!

/**
 * The station-details package declares a stationName with the same receiver, so importing both
 * makes this name ambiguous.
 */
val Fragment.stationName: TextView get() = view?.findViewById<TextView>(R.id.stationName)!!

val Fragment.dropoffTimeTextView: TextView get() = view?.findViewById<TextView>(R.id.dropoffTimeTextView)!!
