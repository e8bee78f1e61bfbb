/*
 * Ride stages in order, each pinning the itinerary progress indicator.
 */
package com.dormeria.ui.widgets.itinerary

enum class RideProgress {
    MovingToPickup,
    ArrivedAtPickup,
    MovingToDropoff,
    ArrivedAtDropoff,
    DroppedOff
}
