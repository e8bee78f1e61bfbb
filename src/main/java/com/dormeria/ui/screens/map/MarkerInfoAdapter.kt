/*
 * Renders a custom info window for markers whose tag holds MarkerInfoData, reusing one inflated
 * layout for all of them. getInfoWindow fills that view through InfoViewHolder.bind and returns
 * it. For any other tag it returns null, and because getInfoContents also returns null, the map
 * shows its default window.
 */
package com.dormeria.ui.screens.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.dormeria.R
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.screens.ride.MarkerInfoData
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.visible

class MarkerInfoAdapter(val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once without a parent and shared, so each bind overwrites whatever the previous
     * marker showed.
     */
    private val viewHolder = InfoViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_info_window_ride, null)
    )

    override fun getInfoWindow(marker: Marker): View? {
        if (marker.tag is MarkerInfoData) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(this, "Marker Info Window rendering")
            }
            val markerTag = marker.tag as MarkerInfoData

            viewHolder.bind(markerTag)

            return viewHolder.infoView
        }
        return null
    }

    override fun getInfoContents(marker: Marker): View? = null

    class InfoViewHolder(val infoView: View) {

        /**
         * Only title and subtitle come from the data; on every bind the background is hidden and
         * both minutes fields are cleared.
         */
        fun bind(data: MarkerInfoData) {
            infoView.let {
                it.findViewById<TextView>(R.id.titleTextView).setText(data.title)
                it.findViewById<TextView>(R.id.subtitleTextView).setText(data.subtitle)
                it.findViewById<View>(R.id.infoBackground).visible(false)
                it.findViewById<TextView>(R.id.infoMinutesLabelTextView).setText("")
                it.findViewById<TextView>(R.id.infoMinutesTextView).setText("")
            }
        }
    }
}
