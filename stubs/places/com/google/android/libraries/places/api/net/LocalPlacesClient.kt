// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions do not
// fit this app: only the members that the app calls, written from its callers. It answers from the local
// list of places in LocalPlaces.kt instead of from Google's servers.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.LOCAL_PLACES
import com.google.android.libraries.places.api.model.LocalPlace
import com.google.android.libraries.places.api.model.Place
import java.util.Locale

/** Matches typed queries against the local list of places; places inside the bias bounds come first. */
internal class LocalPlacesClient(private val locale: Locale) : PlacesClient {

    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val words = request.query.orEmpty().lowercase(locale).split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))
        val bounds = request.locationBias?.latLngBounds
        val predictions = LOCAL_PLACES
            .filter { place -> words.all { place.searchText(locale).contains(it) } }
            .sortedBy { place -> if (bounds?.contains(place.latLng) == true) 0 else 1 }
            .take(MAX_PREDICTIONS)
            .map { place -> AutocompletePrediction(place, words, locale) }
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = LOCAL_PLACES.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id ${request.placeId}")))
        return Tasks.forResult(FetchPlaceResponse(place.toPlace(request.placeFields)))
    }

    private fun LocalPlace.searchText(locale: Locale) = "$name $address".lowercase(locale)

    private fun LocalPlace.toPlace(fields: List<Place.Field>) = Place(
        id = id.takeIf { Place.Field.ID in fields },
        name = name.takeIf { Place.Field.NAME in fields },
        address = address.takeIf { Place.Field.ADDRESS in fields },
        latLng = latLng.takeIf { Place.Field.LAT_LNG in fields },
        addressComponents = addressComponents.takeIf { Place.Field.ADDRESS_COMPONENTS in fields }
    )

    private companion object {
        const val MAX_PREDICTIONS = 5
    }
}
