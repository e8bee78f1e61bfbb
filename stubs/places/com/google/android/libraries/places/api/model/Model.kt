// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions do not
// fit this app: only the members that the app calls, written from its callers. It answers from the local
// list of places in LocalPlaces.kt instead of from Google's servers.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Locale
import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

class RectangularBounds private constructor(val latLngBounds: LatLngBounds) {
    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds) = RectangularBounds(bounds)
    }
}

/** One answer to a typed query: the place's name and address, with the typed words highlighted. */
class AutocompletePrediction internal constructor(
    private val place: LocalPlace,
    private val words: List<String>,
    private val locale: Locale
) {
    val placeId: String get() = place.id
    val placeTypes: List<Place.Type> get() = place.types

    fun getPrimaryText(style: CharacterStyle?): SpannableString = highlighted(place.name, style)
    fun getSecondaryText(style: CharacterStyle?): SpannableString = highlighted(place.address, style)

    private fun highlighted(text: String, style: CharacterStyle?): SpannableString {
        val spannable = SpannableString(text)
        if (style == null) return spannable
        val lower = text.lowercase(locale)
        words.forEach { word ->
            val start = lower.indexOf(word)
            if (start >= 0) {
                spannable.setSpan(CharacterStyle.wrap(style), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
