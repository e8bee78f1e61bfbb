/*
 * Exposes analytics events for taps on the menu and position buttons, each wrapped in Optional so
 * a stream can emit an absent event.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.lib.tracking.event.AnalyticsEvent
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

interface RideStateTrackingDelegate {
    val trackMenuFabTapEvent: Observable<Optional<AnalyticsEvent>>
    val trackPositionFabTapEvent: Observable<Optional<AnalyticsEvent>>
}
