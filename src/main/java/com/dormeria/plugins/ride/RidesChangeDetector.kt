/*
 * Contract for a stream that signals changes to a user's rides.
 */
package com.dormeria.plugins.ride

import io.reactivex.Flowable
import kotlin.Unit

interface RidesChangeDetector {
    fun changes(userId: String): Flowable<Unit>
}
