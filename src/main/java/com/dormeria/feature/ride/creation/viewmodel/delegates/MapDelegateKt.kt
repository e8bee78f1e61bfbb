/*
 * Recomputes the map viewport stored in the current step of a ready ride-creation state. Steps
 * that carry an origin frame it together with the step's destination point via mapViewportFrom,
 * using the step's zoom as fallback. Each branch returns either a copied state or the unchanged
 * receiver.
 */
@file:JvmName("MapDelegateKt")

package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getDestinationPoint
import com.dormeria.feature.ride.creation.utils.mapViewportFrom
import com.dormeria.feature.ride.creation.utils.toBoundingBox

/**
 * Recalculates the viewport of the current step from its origin and destination.
 * [Step.Destination] and [Step.Origin] are left unchanged, as is [Step.Booking] without options data.
 * For [Step.Time] without origin, the product bounding box or the fallback viewport is used.
 */
internal fun State.Ready.recalculateViewport(): State.Ready = when (val step = step) {
    is Step.Booking -> {
        // optionsData is captured once, so the null check and the origin and zoom used below refer
        // to the same value.
        val optionsData = step.optionsData
        if (optionsData != null) {
            copy(
                step = step.copy(
                    mapViewport = mapViewportFrom(
                        point = optionsData.origin.point,
                        otherPoint = this.step.getDestinationPoint(),
                        fallbackZoom = optionsData.locationZoom
                    )
                )
            )
        } else {
            this
        }
    }
    is Step.Destination -> this
    is Step.Options -> copy(
        step = step.copy(
            mapViewport = mapViewportFrom(
                point = step.origin.point,
                otherPoint = this.step.getDestinationPoint(),
                fallbackZoom = step.locationZoom
            )
        )
    )
    is Step.Origin -> this
    is Step.Time -> {
        // A product without a bounding box gives null here, which leaves the step's fallback
        // viewport as the last choice.
        val boundingBoxViewport = product.boundingBox?.let { MapViewport.FitBoundingBox(it.toBoundingBox()) }
        // This is null when the step has no origin yet. Otherwise the origin's wrapped value
        // supplies the point to frame with the destination.
        val possibleViewport = step.origin?.let { origin ->
            mapViewportFrom(
                point = origin.value.point,
                otherPoint = this@recalculateViewport.step.getDestinationPoint(),
                fallbackZoom = step.fallbackLocationViewport.zoom
            )
        }
        // The order of preference is the origin-based viewport, then the product bounding box,
        // then fallbackLocationViewport. For example, no origin plus a bounding box yields
        // FitBoundingBox.
        val viewport = possibleViewport ?: boundingBoxViewport ?: step.fallbackLocationViewport
        copy(step = step.copy(mapViewport = viewport))
    }
}
