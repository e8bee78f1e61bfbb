/*
 * Maps each ride filter to the string sent as its query value.
 */
package com.dormeria.api.models

enum class ApiRideFilterType(val queryValue: String) {
    ACTIVE("active"),
    PAST("finished_or_caused_fee"),
    FAILED_PAYMENTS("payment_failed"),
}
