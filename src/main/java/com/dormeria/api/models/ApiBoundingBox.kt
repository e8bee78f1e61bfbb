/*
 * Holds a rectangle as its min and max ApiPoint corners; Moshi can convert it to JSON, and it can
 * pass through an Android Parcel by writing and then reading both corners in sequence.
 */
package com.dormeria.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBoundingBox(
    val min: ApiPoint,
    val max: ApiPoint
) : Parcelable {

    /**
     * Writes min before max, and createFromParcel reads them back in that same order; changing
     * either order would swap the corners.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        min.writeToParcel(parcel, flags)
        max.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiBoundingBox> {
        override fun createFromParcel(parcel: Parcel): ApiBoundingBox {
            return ApiBoundingBox(
                ApiPoint.CREATOR.createFromParcel(parcel),
                ApiPoint.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ApiBoundingBox?> {
            return arrayOfNulls(size)
        }
    }
}
