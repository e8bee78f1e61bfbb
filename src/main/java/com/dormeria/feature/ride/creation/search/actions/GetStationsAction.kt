/*
 * Operator contract, called as action(), that emits station addresses as a Single.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.feature.ride.creation.domain.Location
import io.reactivex.Single

interface GetStationsAction {

    operator fun invoke(): Single<List<Location.Address>>
}
