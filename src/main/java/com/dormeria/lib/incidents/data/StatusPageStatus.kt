/*
 * Lists component statuses with their JSON strings; through FallbackEnum, any unlisted string
 * decodes to UNSUPPORTED instead of failing.
 */
package com.dormeria.lib.incidents.data

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
public enum class StatusPageStatus {
    @Json(name = "operational")
    OPERATIONAL,

    @Json(name = "degraded_performance")
    DEGRADED_PERFORMANCE,

    @Json(name = "partial_outage")
    PARTIAL_OUTAGE,

    @Json(name = "major_outage")
    MAJOR_OUTAGE,

    @Json(name = "under_maintenance")
    UNDER_MAINTENANCE,
    UNSUPPORTED,
}
