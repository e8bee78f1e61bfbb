/*
 * Exposes a signal stream asking the view to request location permission.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import io.reactivex.Observable

internal interface LocationPermissionDelegate {
    val actionRequestLocationPermission: Observable<Unit>
}
