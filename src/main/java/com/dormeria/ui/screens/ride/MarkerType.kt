package com.dormeria.ui.screens.ride

/**
 * Marker type determines coloring and behavior
 */
enum class MarkerType {
    /** Marker at the location where a ride was started */
    ORIGIN,

    /** User pickup marker on ride tracking */
    PICKUP,

    /** User dropoff marker on ride tracking */
    DROPOFF,

    /** Marker at the location where a ride ended */
    DESTINATION,

    /** Marker showing the users current location */
    MY_LOCATION,

    /** Vehicle marker */
    VEHICLE
}
