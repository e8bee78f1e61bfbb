/*
 * Marker interface with no members; Dagger binds DefaultCancelRideDelegate to it.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

interface CancelRideDelegate
