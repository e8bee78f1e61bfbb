/*
 * The map's current movement state: at rest, animating or being dragged.
 */
package com.dormeria.feature.ride.creation.domain

enum class MapMovement {
    IDLE,
    ANIMATING,
    DRAGGING
}
