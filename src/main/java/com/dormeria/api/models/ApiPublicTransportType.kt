/*
 * Lists the public transport kinds, each bound to its JSON string by @Json. With the fallback-enum
 * adapter from moshi-adapters installed, any unrecognised string reads as UNSUPPORTED instead of
 * failing.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiPublicTransportType {
    @Json(name = "bus")
    BUS,
    @Json(name = "underground")
    UNDERGROUND,
    @Json(name = "tram")
    TRAM,
    @Json(name = "long_distance_train")
    TRAIN_LONG_DISTANCE,
    @Json(name = "suburban_train")
    TRAIN_SUBURBAN_TRAIN,
    @Json(name = "regional_train")
    TRAIN_REGIONAL,

    UNSUPPORTED,
}
