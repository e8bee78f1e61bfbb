/*
 * Declares three ways to turn a geocoder address, an API address or anything holding one into
 * display text.
 */
package com.dormeria.ui.formatters.address

import android.location.Address
import com.dormeria.api.models.Addressable
import com.dormeria.api.models.ApiAddress

interface AddressFormatter {

    fun format(address: Address): String

    fun format(address: ApiAddress): String

    fun format(addressable: Addressable): String
}
