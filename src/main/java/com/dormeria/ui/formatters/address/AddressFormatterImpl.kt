/*
 * Builds a one-line label from an Android geocoder Address by trying richer field combinations
 * first. For an ApiAddress it prefers the location name over the joined street and city parts. The
 * Addressable overload delegates to whichever overload matches its address property.
 */
package com.dormeria.ui.formatters.address

import android.location.Address
import com.dormeria.api.models.Addressable
import com.dormeria.api.models.ApiAddress

class AddressFormatterImpl : AddressFormatter {

    override fun format(address: Address): String {
        return when {
            // Street then number, e.g. "Main St" and "5" give "Main St 5". Without a number it
            // falls back to street and locality.
            !address.thoroughfare.isNullOrBlank() && !address.subThoroughfare.isNullOrBlank() ->
                address.thoroughfare + " " + address.subThoroughfare

            !address.thoroughfare.isNullOrBlank() && !address.locality.isNullOrBlank() ->
                address.thoroughfare + ", " + address.locality

            !address.featureName.isNullOrBlank() -> address.featureName
            else -> address.getAddressLine(0)
        }
    }

    override fun format(addressable: Addressable): String = format(addressable.address)

    override fun format(address: ApiAddress) =
        if (address.locationName.isNullOrBlank()) {
            // Each half is trimmed but the ", " separator always stays, e.g. "Hauptstr", "3",
            // "10115", "Berlin" give "Hauptstr 3, 10115 Berlin".
            getStreetLevel(address) + ", " + getCityLevel(address)
        } else {
            address.locationName
        }

    private fun getStreetLevel(address: ApiAddress) =
        "${address.streetName} ${address.streetNumber}".trim()

    private fun getCityLevel(address: ApiAddress) =
        "${address.postalCode} ${address.city}".trim()
}
