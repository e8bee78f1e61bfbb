// Stand-in for the device's geocoder (android.location.Geocoder), whose Robolectric version knows no
// addresses: a Robolectric shadow, installed for every test by src/test/resources/robolectric.properties,
// that answers getFromLocation with the nearest of the local places that stubs/places knows, within 300 m.
package com.dormeria.standin.geocoder

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.android.libraries.places.api.model.LOCAL_PLACES
import com.google.android.libraries.places.api.model.LocalPlace
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Geocoder::class)
class GeocoderStandIn {

    /**
     * Unlike the platform Geocoder, which throws for a latitude outside -90..90 and asks a
     * geocoding service, this checks no argument and answers only from the fixed local places
     * within 300 m, nearest first.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        LOCAL_PLACES.map { it to distance(latitude, longitude, it) }
            .filter { (_, metres) -> metres <= MAX_DISTANCE }
            .sortedBy { (_, metres) -> metres }
            .take(maxResults)
            .map { (place, _) -> place.toAddress() }

    private fun distance(latitude: Double, longitude: Double, place: LocalPlace): Float =
        FloatArray(1).also { Location.distanceBetween(latitude, longitude, place.latLng.latitude, place.latLng.longitude, it) }[0]

    private fun LocalPlace.toAddress() = Address(Locale.getDefault()).also { address ->
        fun component(type: String) = addressComponents.asList().firstOrNull { type in it.types }?.name
        address.featureName = name
        address.setAddressLine(0, this.address)
        address.thoroughfare = component("route")
        address.subThoroughfare = component("street_number")
        address.postalCode = component("postal_code")
        address.locality = component("locality")
        address.adminArea = component("administrative_area_level_1")
        address.countryName = component("country")
        address.latitude = latLng.latitude
        address.longitude = latLng.longitude
    }

    private companion object {
        const val MAX_DISTANCE = 300f
    }
}
