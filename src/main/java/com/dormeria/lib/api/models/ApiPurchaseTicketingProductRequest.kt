/*
 * Data written as JSON with snake_case keys by a Moshi-generated adapter. ride_id and
 * paypal_secure_element may be null, while both option lists and payment_method are required.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiPurchaseTicketingProductRequest(
    @Json(name = "ride_id") val rideId: String?,
    @Json(name = "purchase_options") val purchaseOptions: List<Option>,
    @Json(name = "redemption_options") val redemptionOptions: List<Option>,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?,
) {

    /**
     * Because value is typed Any, Moshi reads it with its generic object handling, which yields
     * maps, lists, strings, booleans or doubles.
     */
    @JsonClass(generateAdapter = true)
    public data class Option(val slug: String, val value: Any)
}
