/*
 * Holds the settings a time picker opens with: the starting fixed booking time, the zone, the
 * prebooking window bounds, the step and two feature flags. It writes them to a Parcel by hand so
 * they can pass between Android components. writeToParcel and CREATOR.createFromParcel must stay
 * in lockstep: fields go out and come back in one fixed order, and serializable values are cast
 * back to their types.
 */
package com.dormeria.lib.time.picker

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.dormeria.domain.ride.models.BookingTime
import java.time.Duration
import java.time.ZoneId

@SuppressLint("ParcelCreator")
data class TimePickerConfig(
    val initialBookingTime: BookingTime.Fixed,
    val timezone: ZoneId,
    val isArrivalBasedMatchingEnabled: Boolean,
    val prebookingOffsetStart: Duration,
    val prebookingOffsetEnd: Duration,
    val isAdhocBookingEnabled: Boolean,
    val step: Duration
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(initialBookingTime)
        out.writeSerializable(timezone)
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero int as true.
        out.writeInt(if (isArrivalBasedMatchingEnabled) 1 else 0)
        out.writeSerializable(prebookingOffsetStart)
        out.writeSerializable(prebookingOffsetEnd)
        out.writeInt(if (isAdhocBookingEnabled) 1 else 0)
        out.writeSerializable(step)
    }

    companion object CREATOR : Parcelable.Creator<TimePickerConfig> {
        override fun createFromParcel(parcel: Parcel): TimePickerConfig {
            // Reads must match the write order exactly, or a cast throws ClassCastException or a
            // value lands in the wrong argument.
            return TimePickerConfig(
                parcel.readSerializable() as BookingTime.Fixed,
                parcel.readSerializable() as ZoneId,
                (parcel.readInt() != 0),
                parcel.readSerializable() as Duration,
                parcel.readSerializable() as Duration,
                parcel.readInt() != 0,
                parcel.readSerializable() as Duration
            )
        }

        override fun newArray(size: Int): Array<TimePickerConfig?> = arrayOfNulls(size)
    }
}
