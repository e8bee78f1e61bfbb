/*
 * Integer amount plus currency string, readable from JSON and passable through Android Parcels.
 */
package com.dormeria.api.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ApiMoney(
    public val amount: Int,
    public val currency: String,
) : Parcelable
