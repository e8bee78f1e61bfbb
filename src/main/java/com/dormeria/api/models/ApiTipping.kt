/*
 * Tip limits: a minimum amount plus a list of suggested amounts. It is read from JSON and
 * parcelled by hand, with the minimum first, then the suggestion count, then each suggestion. The
 * CREATOR has to read in that same order.
 */
package com.dormeria.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ApiTipping(val minimum: ApiMoney, val suggestions: List<ApiMoney>) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * An empty list writes only the minimum and a count of 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        minimum.writeToParcel(this, flags)
        writeInt(suggestions.size)
        suggestions.forEach {
            it.writeToParcel(this, flags)
        }
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiTipping> = object : Parcelable.Creator<ApiTipping> {
            override fun createFromParcel(parcel: Parcel): ApiTipping = with(parcel) {
                ApiTipping(
                    parcelableCreator<ApiMoney>().createFromParcel(parcel),
                    (0 until readInt()).map {
                        parcelableCreator<ApiMoney>().createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<ApiTipping?> = arrayOfNulls(size)
        }
    }
}
