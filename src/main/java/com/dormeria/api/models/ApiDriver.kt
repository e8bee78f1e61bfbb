/*
 * ApiDriver maps the JSON keys connected_vehicle_id and display_name, and writes and reads Parcels
 * by hand. writeToParcel and createFromParcel must use the same field order.
 */
package com.dormeria.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDriver(
    @Json(name = "connected_vehicle_id") val connectedVehicleId: String,
    @Json(name = "display_name") val displayName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order connectedVehicleId, then displayName, which is the order
     * createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(connectedVehicleId)
            writeString(displayName)
        }
    }

    companion object CREATOR : Parcelable.Creator<ApiDriver> {
        override fun createFromParcel(parcel: Parcel): ApiDriver {
            return parcel.run {
                ApiDriver(
                    connectedVehicleId = readString()!!,
                    displayName = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ApiDriver?> {
            return arrayOfNulls(size)
        }
    }
}
