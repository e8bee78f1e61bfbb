/*
 * Builds the ride options bottom sheet, where origin, destination, departure time, passengers and
 * an extra-space switch are shown before confirming. View.bind sends every tap to OptionsDelegate
 * and then tracks a RideOptions event. OptionsDelegate.bind pushes the delegate's text, icon and
 * switch streams back onto the same views and handles passenger editing. For passenger editing,
 * the delegate emits actionEditPassengers, the passenger options screen is opened, and its result
 * returns through a fragment result listener into onPassengersUpdated.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.OptionsDelegate
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.textref.TextRef
import com.dormeria.utils.changeAccessibilityClickActionCallout
import com.dormeria.utils.extensions.visible
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import android.widget.Button
import android.widget.ImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dormeria.lib.dynamic.bottom.sheet.bind
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.passenger.options.createPassengerOptionsNewRideFragment
import com.dormeria.lib.tracking.event.RideOptions
import com.dormeria.lib.tracking.track
import com.dormeria.utils.setContentDescription
import androidx.fragment.app.setFragmentResultListener

internal class OptionsBottomSheetContent @Inject constructor(
    private val viewModel: OptionsDelegate
) : BottomSheetContent<RideCreationFragment> {
    @LayoutRes
    override val layoutResource = R.layout.content_options

    override val accessibilityHeader = TextRef.stringRes(R.string.ride_options_title_accessibility_announcement)

    override fun initView(fragment: RideCreationFragment, view: View) {
        // extraSpaceVisible is read once when the view is set up, so the group's visibility does
        // not follow later changes to it.
        view.findViewById<Group>(R.id.extraSpaceGroup).visible(viewModel.extraSpaceVisible)

        view.findViewById<TextView>(R.id.passengersTextView).changeAccessibilityClickActionCallout(
            view.context.getString(R.string.accessibility_ride_options_number_of_passengers_click_action)
        )
    }

    override fun bind(fragment: RideCreationFragment, view: View, disposables: CompositeDisposable) {
        view.bind(viewModel)
        viewModel.bind(fragment, disposables, view)
    }
}

/**
 * Log tag for the error written when the passenger result bundle holds an unexpected type.
 */
private const val TAG = "OptionsBottomSheetContent"

internal fun View.bind(viewModel: OptionsDelegate) {
    findViewById<TextView>(R.id.originTextView).setOnClickListener {
        viewModel.onOriginClicked()
        track(RideOptions.OriginCtaTap)
    }
    findViewById<TextView>(R.id.destinationTextView).setOnClickListener {
        viewModel.onDestinationClicked()
        track(RideOptions.DestinationCtaTap)
    }
    findViewById<TextView>(R.id.timeTextView).setOnClickListener {
        viewModel.onTimeClicked()
        track(RideOptions.DepartureCtaTap)
    }
    findViewById<TextView>(R.id.passengersTextView).setOnClickListener {
        viewModel.onPassengersClicked()
        track(RideOptions.PassengerCtaTap)
    }

    // The listener fires whenever the checked state changes, including when extraSpaceChecked
    // below sets isChecked to a different value; that change also calls onExtraSpaceChanged and
    // tracks MoreOptionsCtaTap.
    findViewById<SwitchMaterial>(R.id.extraSpaceSwitch).setOnCheckedChangeListener { _, isChecked ->
        viewModel.onExtraSpaceChanged(isChecked)
        track(RideOptions.MoreOptionsCtaTap)
    }

    findViewById<Button>(R.id.confirmButton).setOnClickListener {
        viewModel.onConfirmClicked()
        track(RideOptions.NextCtaTap)
    }
}

internal fun OptionsDelegate.bind(fragment: RideCreationFragment, disposables: CompositeDisposable, view: View) {
    // The origin and destination texts are shown as given and are also passed as the format
    // argument of their accessibility description strings.
    originText.bind(disposables) { text ->
        view.findViewById<TextView>(R.id.originTextView).text = text
        view.findViewById<TextView>(R.id.originTextView).setContentDescription(TextRef.stringRes(R.string.accessibility_ride_options_bottom_sheet_origin_location, text))
    }
    destinationText.bind(disposables) { text ->
        view.findViewById<TextView>(R.id.destinationTextView).text = text
        view.findViewById<TextView>(R.id.destinationTextView).setContentDescription(TextRef.stringRes(R.string.accessibility_ride_options_bottom_sheet_destination_location, text))
    }
    // Time and passenger texts arrive as TextRef and are resolved with the view's context, and the
    // same resolved string is used as the content description.
    timeText.bind(disposables) { text ->
        val textString = text.resolve(view.context)
        view.findViewById<TextView>(R.id.timeTextView).text = textString
        view.findViewById<TextView>(R.id.timeTextView).contentDescription = textString
    }
    passengersText.bind(disposables) { text ->
        val textString = text.resolve(view.context)
        view.findViewById<TextView>(R.id.passengersTextView).text = textString
        view.findViewById<TextView>(R.id.passengersTextView).contentDescription = textString
    }

    // A true value shows the group icon and a false value the single-person icon.
    showMultiplePassengersIcon.bind(disposables) { showMultiplePassengers ->
        val icon = if (showMultiplePassengers) R.drawable.ic_group else R.drawable.ic_person
        view.findViewById<ImageView>(R.id.passengersIconImageView).setImageResource(icon)
    }

    extraSpaceChecked.bind(disposables) {
        view.findViewById<SwitchMaterial>(R.id.extraSpaceSwitch).isChecked = it
    }

    // The result listener is registered on the ride creation fragment before navigating, so the
    // passenger screen's result has a receiver; registering again on a later emission replaces the
    // listener for the same key.
    actionEditPassengers.bind(disposables) { editPassengersArgs ->
        val passengerOptionsFragment = createPassengerOptionsNewRideFragment(editPassengersArgs.passengers, editPassengersArgs.constraints)
        // The edited passengers come back as a fragment result on the ride creation fragment
        fragment.setFragmentResultListener("passenger-options-bundle") { _, bundle ->
            when (val passengers = bundle.getSerializable("passenger-options-passengers")) {
                is List<*> ->
                    @Suppress("UNCHECKED_CAST")
                    onPassengersUpdated(passengers as List<Nothing>)
                else ->
                    if (Logger.isLoggable(Severity.ERROR)) {
                        // Logs the class name of the unexpected value, or null when the key is
                        // absent, and only when error logging is enabled.
                        Logger.logError(TAG, "Invalid type in bundle: ${passengers?.javaClass?.name}", null)
                    }
            }
        }
        fragment.navigator.navigateTo(passengerOptionsFragment)
    }
}
