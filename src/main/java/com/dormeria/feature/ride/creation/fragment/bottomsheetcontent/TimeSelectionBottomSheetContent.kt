/*
 * Supplies the time-selection screen of the ride-creation bottom sheet by naming its layout and
 * accessibility title. On bind, it wires button clicks to TimeSelectionDelegate and subscribes the
 * view to that delegate's streams.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.textref.TextRef

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

internal class TimeSelectionBottomSheetContent @Inject constructor(
    private val viewModel: TimeSelectionDelegate
) : BottomSheetContent<RideCreationFragment> {
    override val layoutResource = R.layout.content_time_selection

    override val accessibilityHeader = TextRef.stringRes(R.string.ride_creation_time_selection_title)

    override fun bind(fragment: RideCreationFragment, view: View, disposables: CompositeDisposable) {
        // Click listeners are set first, through the View.bind extension. Then the delegate's
        // streams are subscribed, with the subscriptions added to the passed disposables.
        view.bind(viewModel)
        viewModel.bind(disposables, view, fragment)
    }
}
