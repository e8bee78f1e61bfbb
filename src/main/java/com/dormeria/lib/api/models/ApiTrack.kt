/*
 * Stores a track as map coordinates, while its Moshi adapter reads and writes it in JSON as one
 * encoded polyline string.
 */
package com.dormeria.lib.api.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

data class ApiTrack(
    val points: List<LatLng>
) {
    class Adapter : JsonAdapter<ApiTrack>() {
        @FromJson
        override fun fromJson(reader: JsonReader): ApiTrack? {
            // JSON null gives no track; any value other than a string, such as an array, throws.
            return when (val json = reader.readJsonValue()) {
                null -> null
                is String -> ApiTrack(PolyUtil.decode(json))
                else -> throw IllegalArgumentException("Cannot parse track '$json' (${json::class.java})")
            }
        }

        @ToJson
        override fun toJson(writer: JsonWriter, track: ApiTrack?) {
            // A null track is written as JSON null, mirroring the read side.
            if (track == null) {
                writer.nullValue()
            } else {
                writer.value(PolyUtil.encode(track.points))
            }
        }
    }
}
