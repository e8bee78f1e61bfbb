/*
 * Coordinate pair of lat and lng that Moshi serializes and that Android can pass in a Parcel.
 */
package com.dormeria.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPoint(
    val lat: Double,
    val lng: Double
) : Parcelable {

    /**
     * The order matters because the parcel holds two untagged doubles, and createFromParcel reads
     * them back as lat then lng.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiPoint> {
        override fun createFromParcel(parcel: Parcel): ApiPoint {
            // Kotlin evaluates arguments left to right, so the first double read becomes lat.
            return ApiPoint(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ApiPoint?> {
            return arrayOfNulls(size)
        }
    }

}
