/*
 * Connects the three time-selection buttons to TimeSelectionDelegate in both directions. View.bind
 * routes taps to the delegate, while TimeSelectionDelegate.bind renders the delegate's streams
 * onto the same buttons and opens the time picker. Both are called from
 * TimeSelectionBottomSheetContent.bind, and their subscriptions go into the CompositeDisposable
 * passed there.
 */
@file:JvmName("TimeSelectionBottomSheetContentKt")

package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.widget.Button

import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionType
import com.dormeria.lib.dynamic.bottom.sheet.bind
import com.dormeria.lib.time.picker.createTimePickerDialog
import com.dormeria.lib.tracking.event.SetRoute
import com.dormeria.lib.tracking.track
import com.dormeria.utils.extensions.visibleOrInvisible

import io.reactivex.disposables.CompositeDisposable

internal fun View.bind(viewModel: TimeSelectionDelegate) {
    findViewById<Button>(R.id.nowButton).setOnClickListener {
        track(SetRoute.SetTimeNowCtaTap)
        viewModel.onAdHocConfirmed()
    }

    findViewById<Button>(R.id.laterButton).setOnClickListener {
        track(SetRoute.SetTimeLaterCtaTap)
        viewModel.onPreBookingButtonClicked()
    }

    // Makes the same delegate call as laterButton but sends no tracking event; this is the button
    // shown in PreBookOnly mode.
    findViewById<Button>(R.id.chooseTimeAndDateButton).setOnClickListener {
        viewModel.onPreBookingButtonClicked()
    }
}

internal fun TimeSelectionDelegate.bind(disposables: CompositeDisposable, view: View, fragment: RideCreationFragment) {
    timeSelectionButtonsToShow.bind(disposables) {
        // Worked cases: AdHocAndPreBook shows now and later, AdHocOnly shows only now, and
        // PreBookOnly shows only chooseTimeAndDate.
        val showAdHocButtons = it == TimeSelectionType.AdHocAndPreBook || it == TimeSelectionType.AdHocOnly

        view.findViewById<Button>(R.id.nowButton).visibleOrInvisible(showAdHocButtons)
        view.findViewById<Button>(R.id.laterButton).visibleOrInvisible(it == TimeSelectionType.AdHocAndPreBook)
        view.findViewById<Button>(R.id.chooseTimeAndDateButton).visibleOrInvisible(it == TimeSelectionType.PreBookOnly)
    }
    // A single flag enables or disables all three buttons together, whether or not each one is
    // currently visible.
    buttonsEnabled.bind(disposables) { areButtonsEnabled ->
        view.findViewById<Button>(R.id.nowButton).isEnabled = areButtonsEnabled
        view.findViewById<Button>(R.id.laterButton).isEnabled = areButtonsEnabled
        view.findViewById<Button>(R.id.chooseTimeAndDateButton).isEnabled = areButtonsEnabled
    }

    actionShowTimePicker.bind(disposables) {
        // The dialog is built from the emitted value and shown on the parent fragment manager
        // under the tag time-picker.
        createTimePickerDialog(it, fragment).show(fragment.parentFragmentManager, "time-picker")
    }
}
