/*
 * Wraps the Places SDK behind the Places interface: autocomplete turns a query into filtered,
 * highlighted predictions, and getPlace turns a prediction id into PlaceDetails. Both calls share
 * one session token, made at construction and replaced only after a successful getPlace, so
 * autocomplete calls before a fetch share one session.
 */
package com.dormeria.lib.places

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.places.model.AutoCompleteRequest
import com.dormeria.lib.places.model.PlaceDetails
import com.dormeria.lib.places.model.Prediction

import io.reactivex.Single

/**
 * Status code that, along with an AddressComponent message, marks the failure getPlace retries.
 */
private const val GOOGLE_API_ERROR_CODE = 8

class GooglePlaces(
    private val googleClient: GooglePlacesRxClient,
    private val createSessionToken: () -> AutocompleteSessionToken = { AutocompleteSessionToken.newInstance() },
    private val searchHighlightStyle: CharacterStyle = StyleSpan(Typeface.BOLD)
) : Places {

    // Read by every request builder and replaced only in doOnSuccess of getPlace, so a failed
    // fetch keeps the session open.
    private var token = createSessionToken()

    override fun autocomplete(request: AutoCompleteRequest): Single<List<Prediction>> {
        val requestBuilder = FindAutocompletePredictionsRequest.builder()

        // Location bias is set only when bounds are given.
        request.searchBiasBounds?.let { bounds ->
            requestBuilder.setLocationBias(RectangularBounds.newInstance(bounds))
        }

        val autocompleteRequest = requestBuilder
            .setSessionToken(token)
            .setQuery(request.text)
            .build()

        return googleClient.fetchPredictions(autocompleteRequest)
            .map { response ->
                response.autocompletePredictions
                    .filter { prediction ->
                        prediction.placeTypes
                            .intersect(excludedPlaceTypes)
                            .isNullOrEmpty()
                    }
                    .map { prediction -> prediction.toPrediction(searchHighlightStyle) }
            }
    }

    override fun getPlace(placeId: String): Single<PlaceDetails> {
        return fetch(placeId, requestedPlaceFields)
            .onErrorResumeNext { error ->
                if (error.isAddressComponentError()) {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.logWarn(this@GooglePlaces, "Google Places request failed because of broken AddressComponent", error)
                    }
                    // Retry without the address components field.
                    fetch(placeId, requestedPlaceFields.minus(Place.Field.ADDRESS_COMPONENTS))
                } else {
                    Single.error(error)
                }
            }
            .doOnSuccess {
                // Comes after the retry, so a recovered fetch also ends the session; it runs
                // before toPlaceDetails, so the token is renewed even if mapping then fails.
                token = createSessionToken()
            }
            .map { it.place.toPlaceDetails() }
    }

    // Reads token when called, so the retry uses whatever token is current when the first attempt
    // fails.
    private fun fetch(placeId: String, fields: List<Place.Field>) =
        googleClient.fetchPlace(
            FetchPlaceRequest
                .builder(placeId, fields)
                .setSessionToken(token)
                .build()
        )
}

/**
 * The retry drops ADDRESS_COMPONENTS, which leaves street, postal code, city, county and country
 * empty.
 */
val requestedPlaceFields = listOf(
    Place.Field.ID,
    Place.Field.ADDRESS_COMPONENTS,
    Place.Field.ADDRESS,
    Place.Field.LAT_LNG,
    Place.Field.NAME
)

private val excludedPlaceTypes = listOf(
    Place.Type.COUNTRY,

    Place.Type.LOCALITY,

    Place.Type.SUBLOCALITY,
    Place.Type.SUBLOCALITY_LEVEL_1,
    Place.Type.SUBLOCALITY_LEVEL_2,
    Place.Type.SUBLOCALITY_LEVEL_3,
    Place.Type.SUBLOCALITY_LEVEL_4,
    Place.Type.SUBLOCALITY_LEVEL_5,

    Place.Type.ADMINISTRATIVE_AREA_LEVEL_1,
    Place.Type.ADMINISTRATIVE_AREA_LEVEL_2,
    Place.Type.ADMINISTRATIVE_AREA_LEVEL_3,

    Place.Type.FLOOR,

    Place.Type.POSTAL_CODE,
    Place.Type.POSTAL_CODE_PREFIX,
    Place.Type.POSTAL_TOWN
)

private fun Throwable.isAddressComponentError() =
    (this as? ApiException)?.statusCode == GOOGLE_API_ERROR_CODE &&
        this.message?.contains("AddressComponent") == true

/**
 * Matched parts of both texts get searchHighlightStyle, bold by default.
 */
private fun AutocompletePrediction.toPrediction(searchHighlightStyle: CharacterStyle): Prediction {
    return Prediction(
        mainText = getPrimaryText(searchHighlightStyle),
        subText = getSecondaryText(searchHighlightStyle),
        placeId = placeId,
        types = placeTypes.map { it.toString().uppercase() }
    )
}

/**
 * Keys each component name by every one of its types, e.g. Berlin with [locality, political] gives
 * locality→Berlin and political→Berlin; if two components share a type, the later one wins.
 */
private fun AddressComponents.toMap() =
    asList()
        .flatMap { component -> component.types.map { it to component.name } }
        .toMap()

private fun Place.toPlaceDetails(): PlaceDetails {
    // Missing components give an empty map, so those fields become empty strings; a null id, name,
    // address or latLng throws IllegalArgumentException, which fails the Single.
    val addressComponents = addressComponents?.toMap().orEmpty()
    return PlaceDetails(
        id = requireNotNull(id),
        name = requireNotNull(name),
        formattedAddress = requireNotNull(address),
        lat = requireNotNull(latLng).latitude,
        lng = requireNotNull(latLng).longitude,
        streetName = addressComponents["route"].orEmpty(),
        streetNumber = addressComponents["street_number"].orEmpty(),
        postalCode = addressComponents["postal_code"].orEmpty(),
        city = addressComponents["locality"].orEmpty(),
        county = addressComponents["administrative_area_level_1"].orEmpty(),
        country = addressComponents["country"].orEmpty()
    )
}
