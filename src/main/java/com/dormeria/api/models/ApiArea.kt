package com.dormeria.api.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A GeoJSON MultiPolygon: polygons of rings of [lng, lat] points.
 */
@JsonClass(generateAdapter = true)
data class ApiArea(val type: String, val coordinates: List<List<List<List<Double>>>>) : Serializable {
    private val hash
        get() = coordinates.hashCode()

    /**
     * Prints a hash instead of the nested coordinate lists, keeping output short.
     */
    override fun toString(): String {
        return "ApiArea(type='$type', hash=$hash)"
    }
}
