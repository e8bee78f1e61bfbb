/*
 * Exposes GetRideAction through a globally held component; instance must be assigned before its
 * first read, or the lateinit access throws.
 */
package com.dormeria.domain.ride.actions

interface RideActionsComponent {

    fun getRideAction(): GetRideAction

    companion object {
        lateinit var instance: RideActionsComponent
    }
}
