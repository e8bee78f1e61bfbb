package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

/**
 * Unrecognised JSON values decode to UNSUPPORTED instead of failing the parse.
 */
@FallbackEnum(name = "UNSUPPORTED")
public enum class ApiPassengerType {
    @Json(name = "adult")
    ADULT,
    @Json(name = "child")
    CHILD,
    @Json(name = "infant")
    INFANT,

    /**
     * Fallback for passenger types not known to this client.
     */
    UNSUPPORTED,
}
