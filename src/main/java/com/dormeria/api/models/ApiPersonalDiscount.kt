/*
 * A discount granted to the user. id, title, description and channel are required; expiry instant,
 * usage cap and usage count are optional.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscount(
    val id: String,
    val title: String,
    val description: String,
    val channel: Channel,
    @Json(name = "valid_until") val validUntil: Instant?,
    @Json(name = "maximum_usages") val maximumUsages: Int?,
    val usages: Int?
) {
    /**
     * This enum has no FallbackEnum, so a channel string other than these four fails parsing.
     */
    enum class Channel {
        @Json(name = "purchased")
        PURCHASED,

        @Json(name = "referral")
        REFERRAL,

        @Json(name = "promotion")
        PROMOTION,

        @Json(name = "operator_assigned")
        OPERATOR_ASSIGNED
    }
}
