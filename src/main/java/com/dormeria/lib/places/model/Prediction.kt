/*
 * One autocomplete suggestion with CharSequence texts that may keep styling spans, its place id
 * and its types.
 */
package com.dormeria.lib.places.model

data class Prediction(val mainText: CharSequence, val subText: CharSequence, val placeId: String, val types: List<String>)
