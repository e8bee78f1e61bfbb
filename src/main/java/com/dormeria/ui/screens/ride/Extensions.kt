/*
 * Maps API public transport types to drawable ids for ride screens, and builds icon arrays that
 * leave out types with no icon.
 */
package com.dormeria.ui.screens.ride

import com.dormeria.api.models.ApiPublicTransportType

fun ApiPublicTransportType.toIcon(): Int {
    return when (this) {
        ApiPublicTransportType.TRAIN_LONG_DISTANCE -> com.dormeria.R.drawable.ic_public_transport_train
        ApiPublicTransportType.TRAIN_REGIONAL -> com.dormeria.R.drawable.ic_public_transport_regio
        ApiPublicTransportType.TRAIN_SUBURBAN_TRAIN -> com.dormeria.R.drawable.ic_public_transport_sbahn
        ApiPublicTransportType.UNDERGROUND -> com.dormeria.R.drawable.ic_public_transport_ubahn
        ApiPublicTransportType.TRAM -> com.dormeria.R.drawable.ic_public_transport_tram
        ApiPublicTransportType.BUS -> com.dormeria.R.drawable.ic_public_transport_bus
        // UNSUPPORTED has no icon, so it yields 0, which is never a valid resource id.
        ApiPublicTransportType.UNSUPPORTED -> 0
    }
}

/**
 * Filtering before mapping keeps that 0 out, so [BUS, UNSUPPORTED, TRAM] gives two ids in their
 * list order.
 */
fun List<ApiPublicTransportType>.toResList(): IntArray {
    return this
        .filter { it != ApiPublicTransportType.UNSUPPORTED }
        .map { it.toIcon() }
        .toIntArray()
}
