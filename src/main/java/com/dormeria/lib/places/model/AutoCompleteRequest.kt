/*
 * Autocomplete input: query text and optional LatLngBounds for biasing results.
 */
package com.dormeria.lib.places.model

import com.google.android.gms.maps.model.LatLngBounds

data class AutoCompleteRequest(val text: String, val searchBiasBounds: LatLngBounds?)
