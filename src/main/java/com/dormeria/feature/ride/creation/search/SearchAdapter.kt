/*
 * Shows a list of SearchResult items in a RecyclerView. Each result subtype maps to its own view
 * type and view holder, and each holder is built with the view model and lounge. getItemViewType
 * and onCreateViewHolder must agree through the three view type constants, and updateItems swaps
 * the whole list.
 */
package com.dormeria.feature.ride.creation.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.domain.ride.models.Lounge
import com.dormeria.feature.ride.creation.R
import com.dormeria.utils.extensions.inflate

internal class SearchAdapter(
    private val viewModel: SearchViewModel,
    private val lounge: Lounge
) : RecyclerView.Adapter<ViewHolder<SearchResult>>() {

    private var items: List<SearchResult> = emptyList()

    fun updateItems(items: List<SearchResult>) {
        this.items = items
        // Rebinds every row on every update, with no diffing or item animations.
        notifyDataSetChanged()
    }

    /**
     * The unchecked cast is sound only because getItemViewType picks the view type from the item's
     * subtype, so bind receives an item that fits its holder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<SearchResult> =
        when (viewType) {
            VIEW_TYPE_PLACE -> ViewHolder.Place(parent.inflate(R.layout.layout_search_item), viewModel, lounge)
            VIEW_TYPE_STATION -> ViewHolder.Station(parent.inflate(R.layout.layout_search_item), viewModel, lounge)
            VIEW_TYPE_CHOOSE_ON_MAP -> ViewHolder.ChooseOnMap(
                parent.inflate(R.layout.layout_search_choose_on_map),
                viewModel,
                lounge
            )
            else -> throw IllegalStateException("Unexpected viewType: $viewType")
        } as ViewHolder<SearchResult>

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so a new SearchResult subtype will not compile until it gets a
     * view type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is SearchResult.Places -> VIEW_TYPE_PLACE
            is SearchResult.Station -> VIEW_TYPE_STATION
            is SearchResult.ChooseOnMap -> VIEW_TYPE_CHOOSE_ON_MAP
        }

    override fun onBindViewHolder(viewHolder: ViewHolder<SearchResult>, position: Int) {
        viewHolder.bind(items[position])
    }
}

/**
 * These values only need to be distinct and to match both when blocks.
 */
private const val VIEW_TYPE_PLACE = 0
private const val VIEW_TYPE_STATION = 1
private const val VIEW_TYPE_CHOOSE_ON_MAP = 2
