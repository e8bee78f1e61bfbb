/*
 * Binds the rows of the ride search list, with one holder per SearchResult kind. Each bind fills
 * the row's views and sets click listeners that call SearchViewModel and record a tracking event.
 * The event is picked by lounge: Departure sends the origin-form event and Arrival the
 * destination-form event. Place rows also let the user toggle a favorite: tapping the star either
 * removes the favorite or opens a naming dialog. Confirming that dialog builds an AddressFavorite
 * for the view model. Listeners are set again on every bind, so each one holds the item from the
 * latest bind.
 */
package com.dormeria.feature.ride.creation.search

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.domain.ride.models.Lounge.Arrival
import com.dormeria.domain.ride.models.Lounge.Departure
import com.dormeria.feature.ride.creation.R
import com.dormeria.lib.tracking.event.SetRoute.DestFormChooseMapTap
import com.dormeria.lib.tracking.event.SetRoute.DestFormFavCancelTap
import com.dormeria.lib.tracking.event.SetRoute.DestFormFavIconTap
import com.dormeria.lib.tracking.event.SetRoute.DestFormFavItemTap
import com.dormeria.lib.tracking.event.SetRoute.DestFormFavSaveTap
import com.dormeria.lib.tracking.event.SetRoute.DestFormListItemTap
import com.dormeria.lib.tracking.event.SetRoute.DestFormNoFavIconTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormChooseMapTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormFavCancelTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormFavIconTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormFavItemTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormFavSaveTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormListItemTap
import com.dormeria.lib.tracking.event.SetRoute.OriginFormNoFavIconTap
import com.dormeria.lib.tracking.track
import com.dormeria.textref.TextRef
import com.dormeria.ui.widgets.showGenericInputTextDialog
import com.dormeria.utils.extensions.visible

/**
 * The type parameter ties each holder to one SearchResult subtype, so bind receives that subtype
 * with no cast.
 */
sealed class ViewHolder<I : SearchResult>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: I)

    class Place(
        view: View,
        private val viewModel: SearchViewModel,
        private val lounge: Lounge
    ) : ViewHolder<SearchResult.Places>(view) {

        // Views are looked up by id on every bind rather than cached in fields.
        override fun bind(item: SearchResult.Places) {
            itemView.findViewById<TextView>(R.id.mainTextView).text = item.mainText
            itemView.findViewById<TextView>(R.id.subTextView).text = item.subText
            itemView.findViewById<ImageView>(R.id.iconImageView)
                .setImageResource(R.drawable.ic_location_on)

            // The star image and the click branch below both read the same captured item.favorite,
            // so what is shown and what a tap does agree until the row is rebound.
            val iconRes = if (item.favorite) {
                R.drawable.ic_star_on
            } else {
                R.drawable.ic_star_border
            }
            itemView.findViewById<ImageView>(R.id.actionImageView).setImageResource(iconRes)
            itemView.findViewById<ImageView>(R.id.actionImageView).setOnClickListener {
                // Removal happens at once with no dialog, while adding first asks for a name.
                if (item.favorite) {
                    viewModel.onFavoriteRemoved(item.placeId)
                    trackNoFavIconTap()
                } else {
                    showSaveFavoriteDialog(
                        context = itemView.context,
                        item = item
                    )
                    trackFavIconTap()
                }
            }
            // A tap on a favorite row sends two events, the list-item tap and then the
            // favorite-item tap.
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                viewModel.onPlaceSelected(item.placeId)
                trackListItemTap()
                if (item.favorite) {
                    trackFavItemTap()
                }
            }
        }

        // These when expressions have no else branch, so the compiler accepts them only because
        // Departure and Arrival cover every Lounge value. A new Lounge value would make each of
        // them fail to compile.
        private fun trackFavItemTap() = when (lounge) {
            Departure -> track(OriginFormFavItemTap)
            Arrival -> track(DestFormFavItemTap)
        }

        private fun trackListItemTap() = when (lounge) {
            Departure -> track(OriginFormListItemTap)
            Arrival -> track(DestFormListItemTap)
        }

        private fun trackFavIconTap() = when (lounge) {
            Departure -> track(OriginFormFavIconTap)
            Arrival -> track(DestFormFavIconTap)
        }

        private fun trackNoFavIconTap() = when (lounge) {
            Departure -> track(OriginFormNoFavIconTap)
            Arrival -> track(DestFormNoFavIconTap)
        }

        fun trackFavSaveTap() = when (lounge) {
            Departure -> track(OriginFormFavSaveTap)
            Arrival -> track(DestFormFavSaveTap)
        }

        private fun trackFavCancelTap() = when (lounge) {
            Departure -> track(OriginFormFavCancelTap)
            Arrival -> track(DestFormFavCancelTap)
        }

        // The dialog title is the place's main text and the name field starts empty. onSuccess
        // gets the entered name, and onCancel only records the cancel event.
        private fun showSaveFavoriteDialog(context: Context, item: SearchResult.Places) {
            showGenericInputTextDialog(
                context = context,
                title = TextRef.string(item.mainText.toString()),
                initialValue = TextRef.EMPTY,
                hint = TextRef.stringRes(R.string.trip_search_add_favourite_hint),
                positiveButtonText = TextRef.stringRes(R.string.trip_search_add_favourite),
                onSuccess = { name ->
                    val favorite = AddressFavorite(
                        name = name,
                        primaryText = item.mainText.toString(),
                        secondaryText = item.subText.toString(),
                        placeId = item.placeId
                    )
                    viewModel.onFavoriteAdded(
                        favorite = favorite
                    )
                    trackFavSaveTap()
                },
                onCancel = { trackFavCancelTap() },
                negativeButtonText = TextRef.stringRes(R.string.common_cancel)
            )
        }
    }

    class ChooseOnMap(
        view: View,
        private val viewModel: SearchViewModel,
        private val lounge: Lounge
    ) : ViewHolder<SearchResult.ChooseOnMap>(view) {
        /**
         * The item has no fields to show here. Binding only sets a click listener on the whole
         * row.
         */
        override fun bind(item: SearchResult.ChooseOnMap) {
            itemView.setOnClickListener {
                viewModel.onChooseOnMapClicked()
                when (lounge) {
                    Departure -> track(OriginFormChooseMapTap)
                    Arrival -> track(DestFormChooseMapTap)
                }
            }
        }
    }

    class Station(
        view: View,
        private val viewModel: SearchViewModel,
        private val lounge: Lounge
    ) : ViewHolder<SearchResult.Station>(view) {
        /**
         * A station row uses the same layout as a place row, but its action icon is set with
         * visible(false) and the tap passes item.location instead of a place id.
         */
        override fun bind(item: SearchResult.Station) {
            itemView.findViewById<TextView>(R.id.mainTextView).text = item.mainText
            itemView.findViewById<TextView>(R.id.subTextView).text = item.subText
            itemView.findViewById<ImageView>(R.id.iconImageView)
                .setImageResource(R.drawable.ic_location_on)
            itemView.findViewById<ImageView>(R.id.actionImageView).visible(false)
            // A station tap records the same list-item events as a place tap, but never a favorite
            // event.
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                viewModel.onStationSelected(item.location)
                when (lounge) {
                    Departure -> track(OriginFormListItemTap)
                    Arrival -> track(DestFormListItemTap)
                }
            }
        }
    }
}
