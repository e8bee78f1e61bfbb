/*
 * Holds a secure element string and a nonce, and writes them to and rebuilds them from an Android
 * Parcel.
 */
package com.dormeria.lib.paypal

import android.os.Parcel
import android.os.Parcelable

data class AddPaypalMethodData(val secureElement: String, val nonce: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the fields back in this order, secureElement then nonce, so
        // swapping these writes would swap the values.
        out.writeString(secureElement)
        out.writeString(nonce)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPaypalMethodData> = object : Parcelable.Creator<AddPaypalMethodData> {
            // The !! makes a null string in the parcel throw a NullPointerException.
            override fun createFromParcel(parcel: Parcel): AddPaypalMethodData = AddPaypalMethodData(
                secureElement = parcel.readString()!!,
                nonce = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AddPaypalMethodData?> = arrayOfNulls(size)
        }
    }
}
