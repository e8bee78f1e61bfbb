package com.dormeria.feature.ride.creation.fragment

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.data.Layer
import com.google.maps.android.data.geojson.GeoJsonLayer
import org.json.JSONObject

/**
 * This class maintains a single GeoJsonLayer on a [GoogleMap]. The layer
 * can be updated or removed through calls to [set] and [remove].
 */
internal class JsonMapLayer(
    private val map: GoogleMap,
    private val createJsonLayer: (GoogleMap, JSONObject) -> GeoJsonLayer = { map, json -> GeoJsonLayer(map, json) }
) {

    private var layer: Layer? = null

    fun set(area: JSONObject, configure: (GeoJsonLayer) -> Unit) {
        synchronized(this) {
            // The old layer goes first, so the map never shows two at once.
            remove()
            val newLayer = createJsonLayer(map, area)
            // Styling is applied before the layer is added, so it never appears unstyled.
            configure(newLayer)
            newLayer.addLayerToMap()
            // Stored only after adding succeeds. If creating or configuring throws, the field
            // stays null.
            layer = newLayer
        }
    }

    fun remove() {
        // The lock is reentrant, so set can call this while holding it.
        synchronized(this) {
            layer?.removeLayerFromMap()
            layer = null
        }
    }
}
