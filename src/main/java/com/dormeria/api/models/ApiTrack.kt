/*
 * A route as a list of LatLng points. It is parcelled as a count followed by each point. In JSON,
 * the nested Adapter carries it as a single encoded polyline string, decoded and encoded with
 * PolyUtil.
 */
package com.dormeria.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

data class ApiTrack(
    val points: List<LatLng>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many points to read.
        parcel.writeInt(points.size)
        points.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    internal companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiTrack> {

            override fun createFromParcel(parcel: Parcel): ApiTrack {
                val size = parcel.readInt()
                return ApiTrack(
                    points = (0 until size).map {
                        // Reading back a null point throws here.
                        parcel.readParcelable<LatLng>(ApiTrack::class.java.classLoader)!!
                    },
                )
            }

            override fun newArray(size: Int): Array<ApiTrack?> = arrayOfNulls(size)
        }
    }

    internal class Adapter : JsonAdapter<ApiTrack>() {

        @FromJson
        override fun fromJson(reader: JsonReader): ApiTrack? {
            // Reads whichever value comes next as a plain Kotlin value, so the type check below
            // decides how to handle it.
            val rawTrack = reader.readJsonValue()
            return when (rawTrack) {
                // JSON null yields a null track. A string is decoded as a polyline, and any other
                // value, such as a number or array, throws.
                null -> null
                is String -> ApiTrack(points = PolyUtil.decode(rawTrack))
                else -> throw IllegalArgumentException("Cannot parse track '$rawTrack' (${rawTrack::class.java})")
            }
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: ApiTrack?) {
            when (value) {
                null -> writer.nullValue()
                else -> {
                    // The polyline format keeps five decimal places, so decoded points may differ
                    // slightly from the originals.
                    val encodedTrack = PolyUtil.encode(value.points)
                    writer.value(encodedTrack)
                }
            }
        }
    }
}
