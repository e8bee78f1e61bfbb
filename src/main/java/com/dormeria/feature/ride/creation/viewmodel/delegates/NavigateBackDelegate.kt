/*
 * Exposes a Unit stream that signals back navigation to its observers.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import io.reactivex.Observable

interface NavigateBackDelegate {
    val actionNavigateBack: Observable<Unit>
}
