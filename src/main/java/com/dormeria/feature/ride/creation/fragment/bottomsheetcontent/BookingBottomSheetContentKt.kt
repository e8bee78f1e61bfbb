/*
 * Connects the booking sheet's views and BookingViewModel in both directions. View.bind sends taps
 * on the book button, itinerary routes, fare area and progress cancel to the view model.
 * BookingViewModel.bind subscribes to the model's streams, each added to the shared
 * CompositeDisposable, and pushes their values into the itinerary, fare, countdown button and
 * progress view, and into dialogs and navigation. A local payment dialog reference is shared by
 * the dialog stream and a disposable that dismisses it, so disposing the bindings closes any open
 * dialog.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel
import com.dormeria.feature.ride.creation.widgets.CountdownButton
import com.dormeria.feature.ride.creation.widgets.itinerary.ItineraryView
import com.dormeria.feature.ride.creation.widgets.texts
import com.dormeria.lib.cancellation.priming.CancellationPrimingFragment
import com.dormeria.lib.dynamic.bottom.sheet.bind
import com.dormeria.lib.navigator.navigator
import com.dormeria.textref.TextRef
import com.dormeria.ui.widgets.ProgressView
import com.dormeria.utils.focusForAccessibility
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible
import com.dormeria.utils.setContentDescription
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.time.Duration

/**
 * Only installs listeners and reads no model state. Each lookup is by id within this view, so the
 * layout must contain every id used here.
 */
internal fun View.bind(
    fragment: RideCreationFragment,
    viewModel: BookingViewModel,
) {
    findViewById<CountdownButton>(R.id.bookButton).setOnClickListener {
        viewModel.onBookClicked(fragment)
    }
    findViewById<ItineraryView>(R.id.bookingItinerary).apply {
        // Bound function references forward itinerary route taps straight to the view model.
        onRouteToDestinationClicked = viewModel::onRouteToDestinationClicked
        onRouteToPickupClicked = viewModel::onRouteToPickupClicked
    }
    findViewById<View>(R.id.clickableFare).setOnClickListener {
        viewModel.onPaymentMethodSelectorClicked()
    }
    findViewById<ProgressView>(R.id.progressView).setOnCancelClicked(viewModel::onCancelClicked)
}

internal fun BookingViewModel.bind(
    fragment: RideCreationFragment,
    disposables: CompositeDisposable,
    view: View,
) {
    // Origin and destination arrive wrapped, so only their value goes to the itinerary; pickup and
    // dropoff are assigned as emitted.
    origin.bind(disposables) {
            view.findViewById<ItineraryView>(R.id.bookingItinerary).origin = it.value
        }

    pickup.bind(disposables) { pickup ->
        view.findViewById<ItineraryView>(R.id.bookingItinerary).pickup = pickup
    }

    dropoff.bind(disposables) {
        view.findViewById<ItineraryView>(R.id.bookingItinerary).dropoff = it
    }

    destination.bind(disposables) { destination ->
        view.findViewById<ItineraryView>(R.id.bookingItinerary).destination = destination.value
    }

    // Each emission is destructured into a from and to location pair, and walking directions
    // between them are opened.
    actionGoogleMapsDirections.bind(disposables) { (from, to) ->
        startWalkingNavigation(fragment, from, to)
    }

    // The same fare text fills the label and becomes the content description of the tappable fare
    // area.
    fare.bind(disposables) { fare ->
        with(view) {
            findViewById<TextView>(R.id.fareTextView).setText(fare)
            findViewById<View>(R.id.clickableFare).setContentDescription(fare)
        }
    }

    // Declared outside both the disposable and the stream callback so that either one can dismiss
    // the current dialog.
    var paymentSelectionDialog: AlertDialog? = null
    // Dismisses any open payment selection dialog once the bindings are disposed.
    disposables.add(object : Disposable {
        private var disposed = false

        // Runs when the disposables are cleared: it closes any open dialog and drops the
        // reference.
        override fun dispose() {
            paymentSelectionDialog?.dismiss()
            paymentSelectionDialog = null
            disposed = true
        }

        override fun isDisposed(): Boolean = disposed
    })
    actionShowPaymentSelectionDialog.bind(disposables) { paymentMethods ->
        paymentSelectionDialog?.dismiss()
        // Any previous dialog is dismissed first, so at most one stays open; run returns the shown
        // AlertDialog, which is kept for later dismissal.
        paymentSelectionDialog = MaterialAlertDialogBuilder(fragment.requireContext()).run {
            setTitle(TextRef.stringRes(R.string.payment_select_method).resolve(context))
            // Items keep the list order of the payment methods, so the tapped index selects the
            // matching method and runs its callback.
            setItems(paymentMethods.texts(context)) { _, index ->
                paymentMethods[index].callback()
            }
            show()
        }
    }

    // The arrow and the tappable fare area share one flag, so the selector is shown or hidden as a
    // unit.
    paymentMethodSelectorVisible.bind(disposables) { visible ->
        view.findViewById<AppCompatImageView>(R.id.dropDownArrow).visible(visible)
        view.findViewById<View>(R.id.clickableFare).visible(visible)
    }

    // An absent timeframe resets the button. A present one is announced first and then handed to
    // the button to count down.
    bookButtonCountdownValue.bind(disposables) { timeframe ->
        timeframe.ifAbsent {
            view.findViewById<CountdownButton>(R.id.bookButton).reset()
        }.ifPresent {
            // The span runs from start to the inclusive end. For example, an end 30 s after the
            // start gives 30, which picks the plural form and fills the announcement.
            val seconds = Duration.between(it.start, it.endInclusive).seconds.toInt()
            val announcement = fragment.resources.getQuantityString(
                R.plurals.accessibility_ride_offer_availability_announcement,
                seconds,
                seconds,
            )
            view.findViewById<CountdownButton>(R.id.bookButton).announceForAccessibility(announcement)
            view.findViewById<CountdownButton>(R.id.bookButton).timeFrame = it
        }
    }

    bookingDateAndPassengers.bind(disposables) { text ->
        view.findViewById<TextView>(R.id.datePassengersTextView).setText(text)
    }

    progressBarVisible.bind(disposables) {
        view.findViewById<ProgressView>(R.id.progressView).visible(it)
    }

    // Each new text also moves accessibility focus to the progress view, so the change is read
    // out.
    progressBarText.bind(disposables) {
        view.findViewById<ProgressView>(R.id.progressView).setText(it)
        view.findViewById<ProgressView>(R.id.progressView).focusForAccessibility()
    }

    progressBarCancelVisible.bind(disposables) {
        view.findViewById<ProgressView>(R.id.progressView).setCancelVisible(it)
    }

    // An absent note ends the workflow at once. A present one navigates to the cancellation
    // priming screen, built from the note's message and public transport URI.
    rideCancelled.bind(disposables) { cancellationNote ->
        cancellationNote.ifAbsent {
            fragment.navigator.finishWorkflow()
        }.ifPresent {
            fragment.navigator.navigateTo(
                CancellationPrimingFragment.newInstanceFinishingWorkflow(
                    it.message,
                    it.publicTransportUri,
                ),
            )
        }
    }
}

/**
 * Builds a maps directions URL with both points as lat,lng pairs and walking mode, then opens it
 * with a view intent. For example, a trip from 52.5,13.4 to 52.51,13.39 gives
 * origin=52.5,13.4&destination=52.51,13.39.
 */
private fun startWalkingNavigation(
    fragment: Fragment,
    from: ApiLocation,
    to: ApiLocation,
) {
    val origin = "${from.lat},${from.lng}"
    val destination = "${to.lat},${to.lng}"

    val url = "https://www.google.com/maps/dir/?api=1&origin=$origin&destination=$destination&travelmode=walking"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    fragment.startActivity(intent)
}
