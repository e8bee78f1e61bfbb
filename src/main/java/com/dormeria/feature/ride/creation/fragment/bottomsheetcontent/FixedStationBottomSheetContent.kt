/*
 * Shows a station picker in a bottom sheet and reports the chosen station to
 * LocationSelectionDelegate. bind first attaches the confirm click, which calls
 * onLocationConfirmed. It then feeds each stations list from the delegate into the NumberPicker,
 * whose positions map one to one onto the list. The picker's change listener and a preselection
 * after each update both pass the chosen station to onLocationSelected.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.lib.dynamic.bottom.sheet.bind
import com.dormeria.textref.TextRef
import com.shawnlin.numberpicker.NumberPicker
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

internal class FixedStationBottomSheetContent @Inject constructor(
    private val viewModel: LocationSelectionDelegate
) : BottomSheetContent<RideCreationFragment> {
    @LayoutRes
    override val layoutResource = R.layout.content_station_selection
    override val accessibilityHeader = TextRef.stringRes(R.string.ride_creation_fixed_stations_title)

    override fun bind(fragment: RideCreationFragment, view: View, disposables: CompositeDisposable) {
        view.bind(viewModel)
        viewModel.bind(disposables, view)
    }
}

private fun View.bind(viewModel: LocationSelectionDelegate) {
    findViewById<Button>(R.id.confirmButton).setOnClickListener { viewModel.onLocationConfirmed() }
}

private fun LocationSelectionDelegate.bind(disposables: CompositeDisposable, view: View) {
    this.stations.bind(disposables) { stations ->
        with(view) {
            val stationPicker = findViewById<NumberPicker>(R.id.stationPicker)
            stationPicker.minValue = 0
            // Picker values run from 0 to size - 1, so each value is a list index; with three
            // stations the range is 0..2, and displayedValues shows their locationName in the same
            // order.
            stationPicker.maxValue = stations.size - 1
            stationPicker.displayedValues = stations.map(Location.Address::locationName).toTypedArray()

            stationPicker.setOnValueChangedListener { _, _, newVal ->
                this@bind.onLocationSelected(stations[newVal])
            }

            // Preselect the station the picker currently shows
            val address = stations[stationPicker.value]
            // The change listener fires only when the user moves the picker, so this reports the
            // station under the picker once per list update; without it the delegate gets no
            // selection until the picker is scrolled.
            this@bind.onLocationSelected(address)
        }
    }
}
