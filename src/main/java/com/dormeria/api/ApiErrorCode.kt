/*
 * Maps each known API error to the identifier string the server uses for it, which callers compare
 * against through the string property.
 */
package com.dormeria.api

/**
 * Might not be a complete/up-to-date list!
 */
enum class ApiErrorCode(val string: String) {
    PHONE_NUMBER_IN_USE("phone_number_already_in_use"),
    VERSION_OUTDATED("version_outdated_error"),
    TERMS_NOT_ACCEPTED("terms_not_accepted"),
    CURRENT_TERMS_NOT_ACCEPTED("user_did_not_accept_current_terms"),
    CANCELLATION_VOUCHER_NOT_FOUND("cancellation_voucher_not_found"),
    /**
     * Matching must use the string value, which reads rides in the plural.
     */
    CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS("cannot_create_rides_due_to_failed_payments"),
}
