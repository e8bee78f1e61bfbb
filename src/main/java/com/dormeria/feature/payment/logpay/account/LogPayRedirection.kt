/*
 * Lists where the LogPay account screen can lead, and lets each constant travel in a Parcel as its
 * constant name.
 */
package com.dormeria.feature.payment.logpay.account

import android.os.Parcel
import android.os.Parcelable

enum class LogPayRedirection : Parcelable {
    CARD,
    SEPA_DEBIT,
    PAYPAL,
    BACK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LogPayRedirection> {

            // valueOf throws for a name with no matching constant, and a null string fails the !!
            // check.
            override fun createFromParcel(parcel: Parcel) =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<LogPayRedirection?> =
                arrayOfNulls(size)
        }
    }
}
