/*
 * Helpers for reverse geocoding during ride creation. pointToEvaluate yields the point of a
 * setting that still holds a raw location. updateWithMatchingAddress puts a resolved address into
 * a step's origin or destination wherever that end is still raw at the same point.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.map

const val REVERSE_GEOCODING_MIN_DURATION_MILLIS = 500L

/**
 * Null when the setting is null or already holds a non-raw location, so only raw points are
 * offered for lookup.
 */
internal val Setting<Location>?.pointToEvaluate: Point?
    get() = if (this?.value is Location.Raw) this.value.point
    else null

/**
 * Options and Booking steps carry no location setting here, so they come back unchanged.
 */
internal fun Step.updateWithMatchingAddress(address: Location.Address): Step = when (this) {
    is Step.Time -> updateWithMatchingAddress(address)
    is Step.Origin -> updateWithMatchingAddress(address)
    is Step.Destination -> updateWithMatchingAddress(address)
    is Step.Options,
    is Step.Booking -> this
}

/**
 * Both ends are optional on a Time step; a null end stays null and a present end is replaced only
 * on a point match.
 */
private fun Step.Time.updateWithMatchingAddress(address: Location.Address): Step.Time =
    copy(
        origin = origin?.updateWithMatching(address),
        destination = destination?.updateWithMatching(address)
    )

/**
 * Origin is required and destination optional: with an address at point P, an origin Raw(P)
 * becomes the address while a destination Raw(Q) with Q different from P stays as it is.
 */
private fun Step.Origin.updateWithMatchingAddress(address: Location.Address): Step.Origin =
    copy(
        origin = origin.updateWithMatching(address),
        destination = destination?.updateWithMatching(address)
    )

private fun Step.Destination.updateWithMatchingAddress(address: Location.Address): Step.Destination =
    copy(destination = destination.updateWithMatching(address))

// Replaces a raw location with the resolved address if both refer to the same point
private fun Setting<Location>.updateWithMatching(address: Location.Address): Setting<Location> =
    if (value is Location.Raw && value.point == address.point) map { address }
    else this
