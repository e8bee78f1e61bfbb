/*
 * Contract for a stream that signals changes to one ride of a user.
 */
package com.dormeria.plugins.ride

import io.reactivex.Flowable
import kotlin.Unit

interface RideChangeDetector {
    fun changes(userId: String, rideId: String): Flowable<Unit>
}
