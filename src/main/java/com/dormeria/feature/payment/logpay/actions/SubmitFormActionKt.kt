/*
 * Maps the submit form onto the API request model: the email first, then a person built from
 * gender, names and birth date, then an address, then the optional payment type. Both enum
 * mappings are exhaustive whens, so a new form constant fails compilation until it gets a branch.
 */
package com.dormeria.feature.payment.logpay.actions

import com.dormeria.api.models.ApiLogPayAccountRequest
import com.dormeria.api.models.ApiLogPayType

private fun SubmitFormAction.Gender.toLogPayGender() = when (this) {
    SubmitFormAction.Gender.MALE -> ApiLogPayAccountRequest.Person.Gender.MALE
    SubmitFormAction.Gender.FEMALE -> ApiLogPayAccountRequest.Person.Gender.FEMALE
    // The API constant is spelled DIVERS, so DIVERSE is mapped to it explicitly.
    SubmitFormAction.Gender.DIVERSE -> ApiLogPayAccountRequest.Person.Gender.DIVERS
}

/**
 * Arguments are positional, so their order must match the request, Person and Address
 * constructors; strings pass through unchanged, without trimming or validation.
 */
internal fun SubmitFormAction.LogPayForm.toLogPayAccountRequest() = ApiLogPayAccountRequest(
    emailAddress,
    ApiLogPayAccountRequest.Person(
        gender.toLogPayGender(),
        firstName,
        lastName,
        dateOfBirth
    ),
    ApiLogPayAccountRequest.Address(
        recipient,
        streetWithHouseNo,
        zipCode,
        place,
        country
    ),
    type?.toApiLogPayType()
)

private fun SubmitFormAction.LogPayType.toApiLogPayType(): ApiLogPayType =
    when (this) {
        SubmitFormAction.LogPayType.CARD -> ApiLogPayType.CARD
        SubmitFormAction.LogPayType.SEPA_DEBIT -> ApiLogPayType.SEPA_DEBIT
        SubmitFormAction.LogPayType.PAYPAL -> ApiLogPayType.PAYPAL
    }
