/*
 * Declares the streams the station details screen reads. Address and image URL carry plain
 * strings, while description and location name are optional and may be empty.
 */
package com.dormeria.ui.screens.ride.station.details

import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

abstract class StationDetailsViewModel : AutoDisposingViewModel() {
    abstract val address: Observable<String>
    abstract val description: Observable<Optional<String>>
    abstract val imageUrl: Observable<String>
    abstract val locationName: Observable<Optional<String>>
}
