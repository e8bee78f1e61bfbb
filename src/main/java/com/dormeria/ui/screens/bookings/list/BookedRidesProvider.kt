/*
 * Loads one page of rides for a filter as an RxJava Single.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiRideFilterType
import io.reactivex.Single

interface BookedRidesProvider {
    fun getRides(page: Int, rideFilterType: ApiRideFilterType): Single<BookedRidesPage>
}
