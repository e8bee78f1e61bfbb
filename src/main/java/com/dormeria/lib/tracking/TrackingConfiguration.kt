/*
 * Exposes the live tracking status that TrackingProvider reacts to.
 */
package com.dormeria.lib.tracking

import io.reactivex.Observable

interface TrackingConfiguration {
    val trackingStatus: Observable<TrackingStatus>
}
