/*
 * Account request body with an email, a person, a residence address and an optional payment method
 * type. The nested types map Kotlin names onto differently named API keys.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiLogPayAccountRequest(
    @Json(name = "email") val emailAddress: String,
    val person: Person,
    @Json(name = "address_residence") val address: Address,
    @Json(name = "payment_method_type") val paymentMethodType: ApiLogPayType?
) {

    @JsonClass(generateAdapter = true)
    data class Person(
        val gender: Gender,
        @Json(name = "forename") val firstName: String,
        @Json(name = "surname") val lastName: String,
        @Json(name = "birth") val dateOfBirth: String
    ) {
        enum class Gender {
            @Json(name = "male")
            MALE,

            @Json(name = "female")
            FEMALE,

            @Json(name = "divers")
            DIVERS
        }
    }

    /**
     * recipient is sent under to1 and streetWithHouseNo under street, so street and house number
     * travel in one string.
     */
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "to1") val recipient: String,
        @Json(name = "street") val streetWithHouseNo: String,
        @Json(name = "post_code") val zipCode: String,
        val place: String,
        val country: String
    )
}
