/*
 * Shares one SingleRideObserver per ride id, created on the first request and held in a concurrent
 * map. The callback handed to each one removes its map entry, so a later request for that id
 * builds a fresh observer.
 */
package com.dormeria.plugins.ride

import com.dormeria.api.service.IokiService
import com.dormeria.plugins.authorization.UserAuthRepository

import java.util.concurrent.ConcurrentHashMap

class DefaultRideObserver(
    private val iokiService: IokiService,
    private val userAuthRepository: UserAuthRepository,
    private val rideChangeDetector: RideChangeDetector
) : RideObserver {
    private val rideObservers = ConcurrentHashMap<String, SingleRideObserver>()

    override fun observeRide(rideId: String) =
        rideObservers
            .getOrPut(rideId) {
                SingleRideObserver(iokiService, userAuthRepository, rideChangeDetector, rideId) {
                    rideObservers.remove(rideId)
                }
            }
            .observeRide()
}
