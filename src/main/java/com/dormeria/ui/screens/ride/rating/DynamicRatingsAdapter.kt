/*
 * Shows one row per RatingBarData, with the criteria's text as label and content description, its
 * rating as stars, and its enabled flag. The user's star changes go to the constructor callback
 * along with that row's criteria. The adapter never writes those changes back into its list.
 * setData replaces the whole list, so what a row shows after a rebind depends on what the caller
 * passes in next.
 */
package com.dormeria.ui.screens.ride.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.setContentDescription
import kotlinx.android.synthetic.main.rating_item.view.ratingBar
import kotlinx.android.synthetic.main.rating_item.view.ratingText

class DynamicRatingsAdapter(
    private val onRatingChanged: (criteria: RatingCriteria, rating: Float) -> Unit,
) : RecyclerView.Adapter<DynamicRatingsAdapter.ViewHolder>() {
    private var ratingBarData: List<RatingBarData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.rating_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: RatingBarData = ratingBarData[position]
        holder.itemView.run {
            ratingText.setText(data.criteria.displayText)
            ratingBar.setContentDescription(data.criteria.displayText)
            // The listener is cleared before the rating is set, so setting the bound value does
            // not fire onRatingChanged, and a recycled view drops the listener of its previous
            // row.
            ratingBar.onRatingBarChangeListener = null
            ratingBar.rating = data.rating.toFloat()
            // The lambda captures this row's data, so each change reports the criteria currently
            // bound to the view.
            ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                onRatingChanged(data.criteria, rating)
            }
            ratingBar.isEnabled = data.enabled
        }
    }

    override fun getItemCount(): Int = ratingBarData.size

    fun setData(data: List<RatingBarData>) {
        ratingBarData = data
        // Everything is rebound, whatever the size of the new list, including empty.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
