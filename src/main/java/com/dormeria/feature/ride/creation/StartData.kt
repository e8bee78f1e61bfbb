/*
 * Carries the optional values a ride-creation screen starts with and makes them Parcelable by
 * hand. Writing chains Parcel extensions in a fixed field order, and reading starts from an
 * all-null StartData and copies in one field per step in that same order, so both sequences must
 * change together. The three settings travel as Serializable.
 */
package com.dormeria.feature.ride.creation

import android.os.Parcel
import android.os.Parcelable
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import java.io.Serializable

data class StartData(
    val productId: String? = null,
    val origin: Setting<Point>? = null,
    val destination: Setting<Point>? = null,
    val bookingTime: Setting<BookingTime>? = null,
    val rideId: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order (product id, origin, destination, booking time, ride id) is the wire order
        // that Parcel.read below consumes.
        dest.writeProductId()
            .writeOrigin()
            .writeDestination()
            .writeBookingTime()
            .writeRideId()
    }

    private fun Parcel.writeProductId() = apply {
        writeString(productId)
    }

    private fun Parcel.writeOrigin() = apply {
        // A null setting reads back as null; a setting that is not Serializable makes the cast
        // throw ClassCastException while writing.
        writeSerializable(origin as Serializable?)
    }

    private fun Parcel.writeDestination() = apply {
        writeSerializable(destination as Serializable?)
    }

    private fun Parcel.writeBookingTime() = apply {
        writeSerializable(bookingTime as Serializable?)
    }

    private fun Parcel.writeRideId() = apply {
        writeString(rideId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartData> = object : Parcelable.Creator<StartData> {
            override fun createFromParcel(parcel: Parcel): StartData {
                return parcel.read()
            }

            override fun newArray(size: Int): Array<StartData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * The unchecked casts from readSerializable are correct only while each step reads the field
 * written at the same position.
 */
@Suppress("UNCHECKED_CAST")
private fun Parcel.read(): StartData = StartData()
    .readProductId(this)
    .readOrigin(this)
    .readDestination(this)
    .readBookingTime(this)
    .readRideId(this)

private fun StartData.readProductId(parcel: Parcel) = copy(
    productId = parcel.readString()
)

private fun StartData.readOrigin(parcel: Parcel) = copy(
    origin = parcel.readSerializable() as Setting<Point>?
)

private fun StartData.readDestination(parcel: Parcel) = copy(
    destination = parcel.readSerializable() as Setting<Point>?
)

private fun StartData.readBookingTime(parcel: Parcel) = copy(
    bookingTime = parcel.readSerializable() as Setting<BookingTime>?
)

private fun StartData.readRideId(parcel: Parcel) = copy(rideId = parcel.readString())
