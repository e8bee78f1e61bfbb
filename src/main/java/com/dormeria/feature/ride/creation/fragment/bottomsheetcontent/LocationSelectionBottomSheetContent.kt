/*
 * Builds the bottom sheet for choosing a ride's origin or destination, with lounge deciding which.
 * Departure picks the origin layout, title, start icon and origin analytics events, and Arrival
 * picks the destination ones. bind wires taps on the view, each tracked before the delegate is
 * called, then mirrors the delegate's text, enabled and colour streams onto the location field and
 * confirm button. A tap on the field does not navigate by itself: it calls onSearchClicked, and
 * SearchFragment opens only when the delegate emits on actionStartSearch.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.feature.ride.creation.search.SearchFragment
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.lib.dynamic.bottom.sheet.bind
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.tracking.track
import com.dormeria.lib.tracking.event.AnalyticsEvent
import com.dormeria.lib.tracking.event.SetRoute
import com.dormeria.textref.TextRef
import io.reactivex.disposables.CompositeDisposable

internal class LocationSelectionBottomSheetContent(
    private val viewModel: LocationSelectionDelegate,
    private val lounge: Lounge
) : BottomSheetContent<RideCreationFragment> {
    @LayoutRes
    override val layoutResource = when (lounge) {
        Lounge.Departure -> R.layout.content_origin_selection
        Lounge.Arrival -> R.layout.content_destination_selection
    }

    override val accessibilityHeader = when (lounge) {
        Lounge.Departure -> TextRef.stringRes(R.string.ride_creation_origin_title)
        Lounge.Arrival -> TextRef.stringRes(R.string.ride_creation_destination_title)
    }

    /**
     * Sets the header text and location icon for the lounge, so the layout chosen by
     * layoutResource has to contain the header and locationIcon views.
     */
    override fun initView(fragment: RideCreationFragment, view: View) {
        when (lounge) {
            Lounge.Departure -> {
                view.findViewById<TextView>(R.id.header).text = view.context.getText(R.string.ride_creation_origin_title)
                view.findViewById<ImageView>(R.id.locationIcon).setImageResource(R.drawable.ic_start)
            }
            Lounge.Arrival -> {
                view.findViewById<TextView>(R.id.header).text = view.context.getText(R.string.ride_creation_destination_title)
                view.findViewById<ImageView>(R.id.locationIcon).setImageResource(R.drawable.ic_destination)
            }
        }
    }

    override fun bind(fragment: RideCreationFragment, view: View, disposables: CompositeDisposable) {
        view.bind(viewModel, lounge)
        viewModel.bind(disposables, view, fragment)
    }
}

private fun View.bind(viewModel: LocationSelectionDelegate, lounge: Lounge) {
    findViewById<Button>(R.id.confirmButton).setOnClickListener {
        val event: AnalyticsEvent = when (lounge) {
            Lounge.Departure -> SetRoute.OriginNextCtaTap
            Lounge.Arrival -> SetRoute.DestinationNextCtaTap
        }
        track(event)
        viewModel.onLocationConfirmed()
    }
    // Tapping the location text records the form-tap event for the lounge and asks the delegate to
    // start a search; the navigation itself comes back through actionStartSearch below.
    findViewById<TextView>(R.id.locationTextView).setOnClickListener {
        val event: AnalyticsEvent = when (lounge) {
            Lounge.Departure -> SetRoute.OriginFormTap
            Lounge.Arrival -> SetRoute.DestinationFormTap
        }
        track(event)
        viewModel.onSearchClicked()
    }
}

private fun LocationSelectionDelegate.bind(
    disposables: CompositeDisposable,
    view: View,
    fragment: RideCreationFragment
) {
    this.locationText.bind(disposables) { locationText ->
        view.findViewById<TextView>(R.id.locationTextView).text = locationText.resolve(view.context)
    }

    this.locationSelectionEnabled.bind(disposables) { selectionEnabled ->
        view.findViewById<TextView>(R.id.locationTextView).isEnabled = selectionEnabled
    }

    // The stream carries a colour resource id, which is resolved here against the view's resources
    // with no theme.
    this.locationTextColor.bind(disposables) { textColorRes ->
        view.findViewById<TextView>(R.id.locationTextView)
            .setTextColor(ResourcesCompat.getColor(view.resources, textColorRes, null))
    }

    this.confirmButtonEnabled.bind(disposables) { confirmButtonEnabled ->
        view.findViewById<Button>(R.id.confirmButton).isEnabled = confirmButtonEnabled
    }

    // Each emission builds a new SearchFragment from the product id and lounge in the args,
    // together with the ride creation fragment, and pushes it through that fragment's navigator.
    this.actionStartSearch.bind(disposables) { args ->
        val searchFragment = SearchFragment.newInstance(args.productId, args.lounge, fragment)
        fragment.navigator.navigateTo(searchFragment)
    }
}
